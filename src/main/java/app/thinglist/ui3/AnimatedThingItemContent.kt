/*
 * Renders one cell of a lazy staggered grid. It takes the thing at index, wraps each per-item
 * callback in a no-argument lambda bound to that thing, and hands them to ThingItemRow together
 * with the visibility flag and an item-animation modifier. Each lambda is remembered, keyed on its
 * callback and the item, so recomposing with the same pair reuses the same instance.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.util.ThingItemRow

@Composable
fun LazyStaggeredGridItemScope.AnimatedThingItemContent(
    thingList: List<ThingItem>,
    visible: Boolean,
    onItemClick: (ThingItem) -> Unit,
    onItemLongClick: (ThingItem) -> Unit,
    onImageClick: (ThingItem) -> Unit,
    onImageLongClick: (ThingItem) -> Unit,
    index: Int
) {
    // index must lie inside thingList's bounds; otherwise the lookup throws
    // IndexOutOfBoundsException.
    val item = thingList[index]

    val onClickHandler: () -> Unit = remember(onItemClick, item) { { onItemClick(item) } }
    val onLongClickHandler: () -> Unit = remember(onItemLongClick, item) { { onItemLongClick(item) } }
    val onImageClickHandler: () -> Unit = remember(onImageClick, item) { { onImageClick(item) } }
    // A second, separately remembered handler that also forwards to onImageClick
    val onImageAltClickHandler: () -> Unit = remember(onImageClick, item) { { onImageClick(item) } }
    val onImageLongClickHandler: () -> Unit = remember(onImageLongClick, item) { { onImageLongClick(item) } }

    // The arguments are positional, so their order decides which parameter each handler fills.
    ThingItemRow(
        item,
        visible,
        Modifier.animateItem(),
        onClickHandler,
        onLongClickHandler,
        onImageClickHandler,
        onImageAltClickHandler,
        onImageLongClickHandler
    )
}
