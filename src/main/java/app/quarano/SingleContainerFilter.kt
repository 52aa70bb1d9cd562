package app.quarano

import tags.Tag
import app.thinglist.ui2.FilterState
import app.util.ThingItemMapper
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

/**
 * Single-container filter: show only the direct children of [parentId].
 *
 * The item built for the [parentId] thing itself is returned as the current item.
 */
data object SingleContainerFilter : ThingsFilter {

    override fun filter(
        things: List<ThingDomain>,
        parentId: Long?,
        selectedId: Long?,
        selectedIds: List<Long>,
        isMoving: Boolean,
        thingIdsToMove: List<Long>,
        visibleOptionsData: FilterState,
        allTags: List<Tag>,
    ): ThingsFilteredInfo {
        // A null parentId matches things whose parentId is null, so it lists the top-level things.
        val children = things.filter { it.parentId == parentId }

        val thingItems = mutableListOf<ThingItem>()

        children.forEachIndexed { index, thing ->
            val isCurrent = selectedId != null && thing.id == selectedId
            val isInSelection = thing.id in selectedIds

            // While moving, the things being moved can't be selected
            val isSelectable = !(isMoving && thing.id in thingIdsToMove)

            thingItems.add(
                ThingItemMapper.toThingItem(
                    thing = thing,
                    isSelected = isCurrent,
                    isSelectedInMoveModal = isInSelection,
                    isSelectable = isSelectable,
                    visibleOptionsData = visibleOptionsData,
                    allTags = allTags.filter { it.id in thing.tagIds },
                ),
            )
        }

        val sortedItems = thingItems.sortedWith(compareBy<ThingItem> { it.name }.thenBy { it.id })
        // Taken from the sorted list, so the position points at the selected item as returned.
        val selectedPosition = sortedItems.indexOfFirst { it.highlighted }.takeIf { it >= 0 }

        // Null when parentId is null or not found; the current item then is null.
        val currentThing = things.find { it.id == parentId }
        val currentThingItem = currentThing?.let {
            ThingItemMapper.toThingItem(
                thing = it,
                visibleOptionsData = visibleOptionsData,
            )
        }

        return ThingsFilteredInfo(sortedItems, selectedPosition, currentThingItem = currentThingItem)
    }
}
