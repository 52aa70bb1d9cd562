/*
 * Groups several small composable bodies behind one class and picks one by selector at composition
 * time. Branch 0 builds dropdown menu entries whose text and icon come from ContentLambda, branch
 * 1 a shadowed color picker, branches 2 and 5 image controls placed in a BoxScope, branches 3 and
 * 4 animated lazy-list items, and the else branch an uncached, clickable image preview. Callbacks
 * handed down are wrapped in remember keyed on the callback and, where there is one, the item, so
 * the lambdas keep their identity across recompositions while those keys stay equal.
 */
package app.thinglist.ui2

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.torratra.TorraTraCallbacks
import app.tags.compose.TagSelectorState
import app.lorririx.LorriRixUiState
import app.lorririx.ui.LorriRixDimens
import app.thinglist.ui3.PathItemRow
import app.thinglist.ui3.ThingActionButton
import app.thinglist.ui3.ThingNavigation
import app.ui.compose.CallbackInvoker
import app.util.ColorPicker
import app.util.ImageActionButton
import app.util.clickableRipple as rippleClickable
import app.util.showImageRemoveButton
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.veldenex.homeorganizer.presentation.thinglist.PathItem

/**
 * Composable dispatcher keyed by selector; receiver and callback are cast per branch, and scope is
 * the LazyItemScope of branches 3 and 4 and the BoxScope of branches 2 and 5.
 */
@Suppress("UNCHECKED_CAST")
internal class ThingListComposables(
    private val receiver: Any?,
    private val callback: Function<*>,
    private val selector: Int,
) {
    /**
     * Branches 0, 1 and the else branch ignore scope; for the others, passing the wrong scope type
     * for the selector fails at the cast.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (selector) {
            0 -> {
                // Each entry gets its own remembered click lambda keyed on onClick and the item,
                // so a new callback or item yields a new lambda.
                val onClick = callback as (MenuItem2) -> Unit
                (receiver as List<MenuItem2>).forEach { item ->
                    DropdownMenuItem(
                        text = { ContentLambda(item, 0)() },
                        onClick = remember(onClick, item) { { onClick(item) } },
                        leadingIcon = { ContentLambda(item, 1)() },
                    )
                }
            }
            1 -> {
                Column {
                    Spacer(Modifier.height(8.dp))
                    // The 40dp box clips to a circle, and the picker is centred in it with a
                    // shadow whose ambient colour is the theme's primary.
                    Box(
                        modifier =
                            Modifier
                                .padding(4.dp)
                                .clip(CircleShape)
                                .size(40.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Shows the state's selectedColor and reports a picked colour as an Int
                        // through callback; the last argument is passed as false.
                        ColorPicker(
                            (receiver as TagSelectorState).selectedColor,
                            callback as (Int) -> Unit,
                            Modifier
                                .align(Alignment.Center)
                                .shadow(
                                    elevation = 4.dp,
                                    shape = CircleShape,
                                    ambientColor = MaterialTheme.colorScheme.primary,
                                ),
                            false,
                        )
                    }
                }
            }
            2 -> {
                val imageUri = (receiver as LorriRixUiState).imageUri
                val onImageChange = callback as (Uri?) -> Unit
                // Removing the image is expressed as onImageChange(null), remembered so the same
                // lambda is reused until onImageChange changes.
                val onRemove = remember(onImageChange) { { onImageChange(null) } }
                // showImageRemoveButton is called inside the caller's BoxScope, so its content can
                // use that Box's alignment.
                with(scope as BoxScope) { showImageRemoveButton(imageUri, onRemove) }
            }
            3 -> {
                val itemScope = scope as LazyItemScope
                // Both the icon and the row take animateItem from the LazyItemScope, so each
                // animates its own placement when list items move.
                Icon(
                    painter = painterResource(2131165411),
                    contentDescription = null,
                    modifier = with(itemScope) { Modifier.animateItem() },
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                val onItemSelected = callback as (PathItem) -> Unit
                val item = receiver as PathItem
                PathItemRow(
                    item = item,
                    onClick = remember(onItemSelected, item) { { onItemSelected(item) } },
                    modifier = with(itemScope) { Modifier.animateItem() },
                )
            }
            4 -> {
                val itemScope = scope as LazyItemScope
                ThingActionButton(
                    selected = (receiver as List<*>).isEmpty(),
                    onClick = callback as () -> Unit,
                    modifier =
                        with(itemScope) {
                            // Background and clip use the same shape, rounded only on the end
                            // corners, so the surfaceVariant fill matches the clipped outline.
                            Modifier.size(ThingNavigation.homeButtonSize)
                                .background(
                                    MaterialTheme.colorScheme.surfaceVariant,
                                    RoundedCornerShape(topEnd = ThingNavigation.smallGap, bottomEnd = ThingNavigation.smallGap),
                                )
                                .clip(RoundedCornerShape(topEnd = ThingNavigation.smallGap, bottomEnd = ThingNavigation.smallGap))
                                .animateItem()
                        },
                    elevation = ThingNavigation.mediumGap,
                )
            }
            5 -> {
                // The column sits at the centre of the end edge of the enclosing Box, inset by 8dp
                // on each side horizontally.
                Column(
                    modifier =
                        with(scope as BoxScope) {
                            Modifier
                                .padding(horizontal = 8.dp)
                                .align(Alignment.CenterEnd)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Here the receiver is the first button's action rather than data, and
                    // callback drives the second button.
                    ImageActionButton(2131165408, receiver as () -> Unit)
                    Spacer(Modifier.size(LorriRixDimens.buttonSpacing))
                    ImageActionButton(2131165430, callback as () -> Unit)
                }
            }
            else -> {
                // A remembered CallbackInvoker built from onClick serves as the click handler and
                // is reused while onClick stays the same.
                val onClick = callback as () -> Unit
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .apply {
                                // Both caches are disabled, so each request reads the Uri afresh
                                // and content changed behind the same Uri is shown instead of a
                                // cached copy.
                                data(receiver as Uri)
                                memoryCachePolicy(CachePolicy.DISABLED)
                                diskCachePolicy(CachePolicy.DISABLED)
                            }
                            .build(),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(LorriRixDimens.imageWidth)
                            .height(LorriRixDimens.imageHeight)
                            .clip(RoundedCornerShape(LorriRixDimens.imageCornerRadius))
                            .rippleClickable(onClick = remember(onClick) { CallbackInvoker(onClick, 24) })
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
