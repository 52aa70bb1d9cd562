/*
 * Renders one row of a lazy list. It takes the thing at index, adds an item-placement animation
 * only when asked, and binds each callback to that thing in a remembered lambda. Then it chooses
 * the row composable by view mode: app.util.ThingItem for tree mode, and ThingItemView for tags
 * and list modes. Tree rows also get an expanded flag, which is set when the thing's parent
 * differs from the list's parentId.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.thinglist.ui2.ViewMode
import app.thinglist.ui2.ListViewMode
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.TreeViewMode

@Composable
fun LazyItemScope.ThingItemContent2(
    thingList: List<ThingItem>,
    viewMode: ViewMode,
    animated: Boolean,
    selectable: Boolean,
    onItemClick: (ThingItem) -> Unit,
    onItemLongClick: (ThingItem) -> Unit,
    onImageClick: (ThingItem) -> Unit,
    onImageLongClick: (ThingItem) -> Unit,
    parentId: Long?,
    index: Int
) {
    val item = thingList[index]
    // When animated is false the plain Modifier is used, so the row neither fades nor slides as
    // items change.
    val animateItemModifier = if (animated) Modifier.animateItem() else Modifier

    val modifier = animateItemModifier

    val onClickHandler: () -> Unit = remember(onItemClick, item) { { onItemClick(item) } }
    val onLongClickHandler: () -> Unit = remember(onItemLongClick, item) { { onItemLongClick(item) } }
    val onImageClickHandler: () -> Unit = remember(onImageClick, item) { { onImageClick(item) } }
    val onImageLongClickHandler: () -> Unit =
        remember(onImageLongClick, item) { { onImageLongClick(item) } }
    // Example: with parentId 5, a thing whose parentId is 5 gives false and one whose parentId is
    // 7 gives true. With parentId null, any thing that has a parent gives true.
    val showParentId = item.parentId != parentId
    when (viewMode) {
        TreeViewMode -> {
            app.util.ThingItem(
                item = item,
                selected = selectable,
                viewMode = viewMode,
                modifier = modifier,
                expanded = showParentId,
                onItemClick = onClickHandler,
                onItemLongClick = onLongClickHandler,
                onImageClick = onImageClickHandler,
                onImageLongClick = onImageLongClickHandler,
            )
        }

        is TagsViewMode,
        ListViewMode.INSTANCE -> {
            // Tags and list modes share this view and ignore showParentId.
            ThingItemView(
                item = item,
                selected = selectable,
                modifier = modifier,
                onItemClick = onClickHandler,
                onItemLongClick = onLongClickHandler,
                onImageClick = onImageClickHandler,
                onImageLongClick = onImageLongClickHandler,
            )
        }
    }
}
