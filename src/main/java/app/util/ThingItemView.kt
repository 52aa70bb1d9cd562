package app.util

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.OpenInFull
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.twotone.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.thinglist.ui3.ActionItem
import app.thinglist.ui3.BarcodeItem
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import java.io.File
import kotlin.math.pow

/**
 * Draws a tappable icon tile aligned inside the parent box, with one corner rounded toward the
 * card interior. When enabled is false the click is still received, but onClick is not called, so
 * a disabled item keeps its tile but does nothing.
 */
@Composable
fun BoxScope.ActionIcon(
    alignment: Alignment,
    icon: ImageVector,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Round the corner that faces the inside of the card.
    val shape = remember {
        // TopStart rounds the bottom-end corner and TopEnd rounds the bottom-start corner. Any
        // other alignment gets square corners.
        when (alignment) {
            Alignment.TopStart -> RoundedCornerShape(bottomEnd = 16.dp)
            Alignment.TopEnd -> RoundedCornerShape(bottomStart = 16.dp)
            else -> RoundedCornerShape(0.dp)
        }
    }

    // The clip comes before the click and background modifiers, so both the touch ripple and the
    // translucent surface follow the rounded shape.
    Box(
        modifier = modifier
            .align(alignment)
            .clip(shape)
            .clickableRipple { if (enabled) onClick() }
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .padding(6.dp)
                .size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Draws a fixed 36dp outlined button that shows a drawable resource. The enabled flag is passed to
 * the button itself, so a disabled button also looks disabled.
 */
@Composable
fun TextActionButton(
    iconRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier.size(36.dp),
        enabled = enabled,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}

/**
 * Builds one card for a thing: the photo area above the details, with a selection overlay and a
 * corner action icon on top. The selected parameter marks whether selection mode is active, while
 * item.selected marks whether this particular item is chosen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThingItemRow(
    item: ThingItem,
    selected: Boolean,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit,
    onExpandImageClick: () -> Unit,
    onCameraClicked: () -> Unit,
    onGalleryClicked: () -> Unit,
) {
    val shape = remember { RoundedCornerShape(8.dp) }

    // The card is capped at 150dp high. When item.enabled is false, both tap and long press are
    // turned off and the whole card is drawn at half opacity.
    Box(
        modifier = modifier
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .heightIn(max = 150.dp)
            .combinedClickable(
                enabled = item.enabled,
                onLongClick = onItemLongClick,
                onClick = onItemClick,
            )
            // Disabled items are shown faded.
            .alpha(if (item.enabled) 1.0f else 0.5f),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // While selected is true, the expand, camera and gallery callbacks are swallowed, so
            // taps on the photo controls do nothing during selection.
            ThingPhoto(
                item = item,
                modifier = Modifier,
                onExpandImageClick = { if (!selected) onExpandImageClick() },
                onCameraClicked = { if (!selected) onCameraClicked() },
                onGalleryClicked = { if (!selected) onGalleryClicked() },
            )
            ThingDetails(item = item, modifier = Modifier)
        }

        // The primary-tinted overlay matches the card's size and shape. It appears only when
        // selection mode is on and this item is chosen.
        HighlightBadge(
            showBadge = (selected && item.selected),
            modifier = Modifier.matchParentSize(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)),
            )
        }

        // Outside selection mode, the icon shows "more" and calls the long-click handler. In
        // selection mode, it shows a filled or empty circle, depending on item.selected, and calls
        // the normal click handler.
        ActionIcon(
            alignment = Alignment.TopEnd,
            icon = when {
                !selected -> Icons.TwoTone.MoreHoriz
                item.selected -> Icons.Filled.CheckCircle
                else -> Icons.Outlined.Circle
            },
            enabled = item.enabled,
            onClick = if (selected) onItemClick else onItemLongClick,
        )
    }
}

/**
 * Shows the thing's name, an optional barcode label and its tags as stacked chips. The barcode row
 * is built from state that the effect below fills in.
 */
@Composable
fun ThingDetails(item: ThingItem, modifier: Modifier = Modifier) {
    // This list holds at most one entry: a BarcodeItem when item.barcode is non-null, otherwise
    // nothing.
    val actions = remember { mutableStateOf<List<ActionItem>>(emptyList()) }
    val noActions = remember { mutableStateOf(actions.value.isEmpty()) }

    // Rebuilds the actions from the barcode when the barcode or tags change, then the flag.
    LaunchedEffect(item.barcode, item.tags) {
        // The effect runs only after composition, so on the first frame the list is still empty
        // and the barcode row appears one frame later.
        actions.value = listOfNotNull(item.barcode?.let { BarcodeItem(it) })
        noActions.value = actions.value.isEmpty()
    }

    // For example, a barcode of "123" produces one BarcodeItem, which is found here and shown in a
    // single-entry LabelRow.
    val barcode: ActionItem? = actions.value.firstOrNull { it is BarcodeItem }

    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Long names are cut to two centred bold lines and end with an ellipsis.
        Text(
            text = item.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )

        barcode?.let { action ->
            LabelRow(listOf(action), modifier = Modifier.padding(horizontal = 4.dp))
        }

        // An item with no tags adds no tag column at all, so there is no extra padding.
        if (item.tags.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                for (tag in item.tags) {
                    // The chips are display-only, because their click handler does nothing.
                    ThingItemChip(tag = tag, onClick = {})
                }
            }
        }
    }
}

/**
 * Fills the top of the card with the saved photo or a placeholder. Over it, the code places either
 * an expand icon or camera and gallery buttons, and for storage items a preview of the stored
 * objects.
 */
@Composable
fun ThingPhoto(
    item: ThingItem,
    modifier: Modifier = Modifier,
    onExpandImageClick: () -> Unit,
    onCameraClicked: () -> Unit,
    onGalleryClicked: () -> Unit,
) {
    val context = LocalContext.current

    Box(modifier = modifier.background(MaterialTheme.colorScheme.onPrimary)) {
        // The path is treated as relative to the app's internal files directory.
        val path = item.photoPath
        if (path != null) {
            // Keyed on path, so if this slot is reused for another photo path a new File is made.
            val file = remember(path) { File(context.filesDir, path) }
            // Crop scaling fills the full width and trims any overflow. The card's 150dp height
            // cap limits how tall the image can be.
            AsyncImage(
                model = file, contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // With no photo, a square box shows a small example picture. Storage items get the
            // storage image, and other things get the thing image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = if (item.isStorage) R.drawable.image_storage_example else R.drawable.image_thing_example),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(12.dp)
                        .size(56.dp),
                )
            }
        }

        // This choice is driven by hasPhotoPath, not by the photoPath null check above. The expand
        // icon takes the top-start corner, which keeps it clear of the row's top-end action icon.
        if (item.hasPhotoPath) {
            ActionIcon(
                alignment = Alignment.TopStart,
                icon = Icons.Filled.OpenInFull,
                enabled = item.enabled,
                modifier = Modifier,
                onClick = onExpandImageClick,
            )
        } else {
            // The camera and gallery buttons stack vertically at the top-start, 2dp apart, and
            // both follow item.enabled.
            Column(modifier = Modifier.padding(4.dp)) {
                TextActionButton(
                    iconRes = R.drawable.photo_camera,
                    enabled = item.enabled,
                    onClick = onCameraClicked,
                    modifier = Modifier.padding(2.dp),
                )
                Spacer(modifier = Modifier.height(2.dp))
                TextActionButton(
                    iconRes = R.drawable.photo_gallery,
                    enabled = item.enabled,
                    onClick = onGalleryClicked,
                    modifier = Modifier.padding(2.dp),
                )
            }
        }

        if (item.isStorage) {
            // The preview is pinned to the bottom centre of the photo area, and its callback does
            // nothing.
            StoredObjectsPreview(item.objects, Modifier.align(Alignment.BottomCenter), {}, true)
        }
    }
}

/**
 * Returns the float as text rounded half-up to at least one decimal place. A decimals value of 0
 * or less is raised to 1. NaN and the infinities return fixed words.
 */
fun Float.formatDecimal(decimals: Int = 0): String =
    if (isNaN()) {
        "NaN"
    } else if (isInfinite()) {
        if (this < 0f) "-Infinity" else "Infinity"
    } else {
        val safeDecimals = decimals.coerceAtLeast(1)
        // For example, 3.14159f with decimals = 2 uses a multiplier of 100. That gives 314.159,
        // which truncates to 314. The remaining fraction 0.159 is below 0.5, so the result is 314
        // / 100 = 3.14, shown as "3.14".
        val precisionMultiplier = 10.0.pow(safeDecimals).toFloat()
        val rounded = (this * precisionMultiplier).toInt().let { value ->
            val fraction = (this * precisionMultiplier) - value
            // With the default decimals, 2.46f becomes 24.6. The fraction 0.6 rounds it up to 25,
            // giving 2.5, which is shown as "2.5".
            if (fraction >= 0.5f) value + 1 else value
        } / precisionMultiplier
        if (safeDecimals > 0) rounded.toString() else rounded.toInt().toString()
    }
