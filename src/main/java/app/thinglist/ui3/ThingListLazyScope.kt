/*
 * Fills a LazyListScope with the list's entries. An optional header comes first, then one keyed
 * row per thing, rendered by ThingItemContent2. In tree mode, an EmptyState row is appended when
 * no thing sits directly under parentId.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyListScope
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.thinglist.ui2.ViewMode
import app.thinglist.ui2.TreeViewMode
import androidx.compose.runtime.Composable

fun LazyListScope.ThingListLazyScope(
    header: (@Composable () -> Unit)?, // Nullable header composable
    thingList: List<ThingItem>,
    viewMode: ViewMode,
    selectable: Boolean,
    animated: Boolean,
    onItemClick: (ThingItem) -> Unit,
    onItemLongClick: (ThingItem) -> Unit,
    onImageClick: (ThingItem) -> Unit,
    onImageLongClick: (ThingItem) -> Unit,
    parentId: Long?
) {
    // Display header if provided (scrollable, only once at the top)
    header?.let { headerContent ->
        // Fixed key so the header never collides with an item key
        item(key = Long.MIN_VALUE) {
            headerContent()
        }
    }

    // Keys are the things' ids, so ids must be unique within thingList; duplicate keys make the
    // lazy list throw.
    items(
        count = thingList.size,
        key = { index -> thingList[index].id }
    ) { index ->
        ThingItemContent2(
            thingList = thingList,
            viewMode = viewMode,
            animated = animated,
            selectable = selectable,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onImageClick = onImageClick,
            onImageLongClick = onImageLongClick,
            parentId = parentId,
            index = index
        )
    }

    // Example: in tree mode with parentId 5, if every thing has parentId 3, parentItems is empty
    // and EmptyState follows the rows. An empty thingList adds nothing here.
    if (viewMode == TreeViewMode && thingList.isNotEmpty()) {
        val parentItems = thingList.filter { it.parentId == parentId }
        if (parentItems.isEmpty()) {
            item {
                EmptyState()
            }
        }
    }
}
