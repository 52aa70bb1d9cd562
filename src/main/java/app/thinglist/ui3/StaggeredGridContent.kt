/*
 * Fills a lazy staggered grid with one item for each ThingItem. The constructor stores the list,
 * the multi-select flag and four click callbacks. When applied to a LazyStaggeredGridScope, it
 * registers `items.size` entries. Each entry passes the whole list, its own index, the callbacks
 * and `multiSelect` (passed as `visible`) to AnimatedThingItemContent.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

class StaggeredGridContent(
    private val items: List<ThingItem>,
    private val multiSelect: Boolean,
    private val onItemClick: Function1<ThingItem, Unit>,
    private val onItemLongClick: Function1<ThingItem, Unit>,
    private val onImageClick: Function1<ThingItem, Unit>,
    private val onImageLongClick: Function1<ThingItem, Unit>,
) : Function1<LazyStaggeredGridScope, Unit> {
    override fun invoke(scope: LazyStaggeredGridScope) {
        // The properties are copied into locals so that the item lambdas capture these values
        // rather than `this`.
        val onItemClickLocal = onItemClick
        val onItemLongClickLocal = onItemLongClick
        val onImageClickLocal = onImageClick
        val onImageLongClickLocal = onImageLongClick
        val itemList = items
        val count = itemList.size
        scope.items(
            count = count,
            key = { index -> itemList[index].hashCode() },
        ) { index ->
            AnimatedThingItemContent(
                thingList = itemList,
                visible = multiSelect,
                onItemClick = onItemClickLocal,
                onItemLongClick = onItemLongClickLocal,
                onImageClick = onImageClickLocal,
                onImageLongClick = onImageLongClickLocal,
                index = index,
            )
        }
    }
}
