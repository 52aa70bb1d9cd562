/*
 * Compose input bar for adding an item with an optional QR tag, plus helpers that read colours,
 * drawables and dimensions from styled attributes. QrInputField derives several animated values
 * from isToolbarMode, firstStepDone and addItemType. It uses them to size and colour a Column and
 * hands them on to InputBar. The tag selector is shown only in toolbar mode once the first step is
 * done. withTextColor builds field colours on top of the theme defaults. The resolve functions try
 * a referenced resource through AppCompatResources first, then fall back to the TypedArray's own
 * value.
 */
package app.util

import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.TintTypedArray
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import app.input.RemoveImageHandler
import app.ui2.AddItemType
import app.util.AddBarDimens as UiDimens

@Composable
fun QrInputField(
    text: String,
    qr: String,
    isToolbarMode: Boolean,
    firstStepDone: Boolean,
    minBarHeight: Dp,
    hasError: Boolean,
    imageUri: Uri?,
    addItemType: AddItemType?,
    modifier: Modifier,
    onTextChanged: (String) -> Unit,
    onQrChanged: (String) -> Unit,
    onAddClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onAddPhotoClicked: () -> Unit,
    onAddImageClicked: () -> Unit,
    onRemoveImageClicked: RemoveImageHandler,
    onRemoveImageTempClicked: () -> Unit,
    onScanQrClicked: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Animates between minBarHeight in toolbar mode and baseSize otherwise, and the result is
    // applied as the column's width below.
    val toolbarHeight by animateDpAsState(
        targetValue = if (isToolbarMode) minBarHeight else UiDimens.baseSize,
        label = "width"
    )
    // The minimum height doubles to baseSize * 2 under the same condition that shows the tag
    // selector, so the bar has room for both rows.
    val barHeight by animateDpAsState(
        targetValue = if (isToolbarMode && firstStepDone) UiDimens.baseSize * 2 else UiDimens.baseSize,
        label = ""
    )
    // Passed to InputBar: 0 degrees in toolbar mode and 45 degrees otherwise, animated between the
    // two.
    val rotation by animateFloatAsState(
        targetValue = if (isToolbarMode) 0f else 45f,
        label = "rotate"
    )

    // Goes to InputBar as qrContainerHeight: paddingLarge in toolbar mode, spacingMedium
    // otherwise.
    val qrContainerHeight by animateDpAsState(
        targetValue = if (isToolbarMode)
            UiDimens.paddingLarge else UiDimens.spacingMedium,
        label = "fabIconDp"
    )

    // Animated color for item background
    val itemColor = when {
        // Only Storage in toolbar mode switches to tertiaryContainer. Thing, a null type or
        // non-toolbar mode all keep primaryContainer.
        isToolbarMode && addItemType == AddItemType.Thing ->
            MaterialTheme.colorScheme.primaryContainer

        isToolbarMode && addItemType == AddItemType.Storage ->
            MaterialTheme.colorScheme.tertiaryContainer

        else -> MaterialTheme.colorScheme.primaryContainer
    }
    // The State object itself is passed to TagSelectorContent2, while InputBar receives only its
    // current value.
    val animatedItemColor = animateColorAsState(itemColor, label = "color")
    // Keyed on the animated value, so the effect is cancelled and relaunched on every frame of the
    // width animation, each time with the current value alongside minBarHeight.
    LaunchedEffect(toolbarHeight) {
        FocusRequestEffect(minBarHeight, focusRequester, focusManager, toolbarHeight)
    }

    // Root container with background color
    Column(
        modifier = modifier
            .width(toolbarHeight)
            .heightIn(barHeight, Dp.Unspecified)
            .shadow(UiDimens.shadowElevation, RoundedCornerShape(UiDimens.paddingSmall))
            .background(
                color = animatedItemColor.value,
                shape = RoundedCornerShape(UiDimens.paddingSmall)
            ),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // The enter and exit animations change the selector's height, which the column's bottom
        // arrangement absorbs so the input bar stays at the bottom.
        AnimatedVisibility(
            visible = isToolbarMode && firstStepDone,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            TagSelectorContent2(qr, onQrChanged, addItemType, onScanQrClicked,
                animatedItemColor)
        }

        // remember is keyed on onAddClicked, so the wrapper keeps the same identity across
        // recompositions until a different callback is passed.
        val onAdd = remember(onAddClicked) { { onAddClicked() } }
        InputBar(
            focusRequester = focusRequester,
            text = text,
            onTextChanged = onTextChanged,
            addItemType = addItemType,
            hasError = hasError,
            black = MaterialTheme.colorScheme,
            backgroundColorState = animatedItemColor.value,
            isToolbarMode = isToolbarMode,
            imageUri = imageUri,
            onRemoveImageTempClicked = onRemoveImageTempClicked,
            onAddImageClicked = onAddImageClicked,
            onAddPhotoClicked = onAddPhotoClicked,
            onAddClicked = onAdd,
            onCloseClicked = onCloseClicked,
            onVoiceInputStarted = onRemoveImageClicked,
            qrContainerHeight = qrContainerHeight,
            rotation = rotation
        )
    }
}

/**
 * Copies the default text field colours: the three container colours become color and the four
 * indicator colours transparent. Every other colour carries over unchanged.
 */
@Composable
fun withTextColor(color: Color): TextFieldColors {
    val baseTheme = TextFieldDefaults.colors()
    val basePalette = Color.Transparent
    val nightTheme = baseTheme.copy(
        focusedContainerColor = color,
        unfocusedContainerColor = color,
        disabledContainerColor = color,
        focusedIndicatorColor = basePalette,
        unfocusedIndicatorColor = basePalette,
        disabledIndicatorColor = basePalette,
        errorIndicatorColor = basePalette,
    )
    return nightTheme;
}

/**
 * A null from AppCompatResources.getColorStateList falls back to the direct read. An attribute that is not set yields null
 * from TypedArray.
 */
public fun resolveColorStateList(
    context: Context,
    resources: android.content.res.TypedArray,
    @StyleableRes styleableRes: Int
): android.content.res.ColorStateList? =
    if (resources.hasValue(styleableRes)) {
        // Try the referenced color resource first and fall back to the
        // styled attribute value.
        val resId = resources.getResourceId(styleableRes, 0)
        // getResourceId returns the default 0 when the value is not a resource reference, such as
        // a literal colour, and that case skips AppCompat.
        if (resId != 0) {
            androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resId)
                ?: resources.getColorStateList(styleableRes)
        } else {
            resources.getColorStateList(styleableRes)
        }
    } else {
        resources.getColorStateList(styleableRes)
    }
/**
 * Same order as resolveColorStateList, but hasValue and getResourceId are read from the wrapped
 * TypedArray, while every fallback goes through TintTypedArray.getColorStateList.
 */
public fun resolveColorStateListFromHolder(
    context: Context,
    resHolder: TintTypedArray,
    styleableRes: Int
): ColorStateList? =
    if (resHolder.wrappedTypeArray.hasValue(styleableRes)) {
        val resId = resHolder.wrappedTypeArray.getResourceId(styleableRes, 0)
        if (resId != 0) {
            androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, resId)
                ?: resHolder.getColorStateList(
                    styleableRes
                )
        } else {
            resHolder.getColorStateList(styleableRes)
        }
    } else {
        resHolder.getColorStateList(styleableRes)
    }

/**
 * Follows the same order as resolveColorStateList, with AppCompatResources.getDrawable as the first choice.
 */
public fun resolveDrawable(
    context: Context,
    resources: android.content.res.TypedArray,
    @StyleableRes styleableRes: Int
): android.graphics.drawable.Drawable? =
    if (resources.hasValue(styleableRes)) {
        // Try the referenced drawable resource first and fall back to the
        // styled attribute value.
        val resId = resources.getResourceId(styleableRes, 0)
        // A non-zero id means the attribute points at a resource, which AppCompat can inflate,
        // including vector drawables; a null result falls back to the TypedArray.
        if (resId != 0) {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
                ?: resources.getDrawable(styleableRes)
        } else {
            resources.getDrawable(styleableRes)
        }
    } else {
        resources.getDrawable(styleableRes)
    }

public fun resolveDimensionPixelSize(
    context: Context,
    resources: android.content.res.TypedArray,
    @StyleableRes styleableRes: Int,
    defaultValue: Int
): Int {
    // An attribute reference is resolved through the theme; any other value
    // is read directly from the styled attributes.
    val value = android.util.TypedValue()
    // getValue does not resolve theme attributes. For a TYPE_ATTRIBUTE entry, value.data holds the
    // attribute id, which is then looked up in the context's theme.
    return if (resources.getValue(styleableRes, value) && value.type == android.util.TypedValue.TYPE_ATTRIBUTE) {
        // A one-entry array, so index 0 refers to that attribute, and a theme that lacks it yields
        // defaultValue.
        val array = context.theme.obtainStyledAttributes(intArrayOf(value.data))
        array.getDimensionPixelSize(0, defaultValue)
            .also {
                // Recycled inside also, after the size has been read, so the array is released and
                // the read value is still returned.
                array.recycle()
            }
    } else {
        // Covers plain dimensions and attributes that are not set; getDimensionPixelSize returns
        // defaultValue when there is nothing to read.
        resources.getDimensionPixelSize(styleableRes, defaultValue)
    }
}

fun isLargeFontScale(context: Context): Boolean {
    val fontScale = context.resources.configuration.fontScale

    // fontScale is the system font-size multiplier: for example, 1.3 returns true and 1.15 returns
    // false.
    return fontScale >= 1.30f
}
