package app.quarano

import app.thinglist.ui2.FilterState
import app.util.ThingItemMapper
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import tags.Tag

/**
 * Tags filter: every thing that carries at least one of [tagIds], wherever it is stored, sorted
 * like the other filters. The open container only gives the current item.
 */
class TagsFilter(private val tagIds: Set<Long>) : ThingsFilter {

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
        // An empty tagIds matches no thing. Sorting by name, then id, keeps things with the same
        // name in a fixed order.
        val thingItems = things
            .filter { thing -> thing.tagIds.any { it in tagIds } }
            .sortedWith(compareBy<ThingDomain>({ it.name }, { it.id }))
            .map { thing ->
                ThingItemMapper.toThingItem(
                    thing = thing,
                    isSelected = selectedId != null && thing.id == selectedId,
                    isSelectedInMoveModal = thing.id in selectedIds,
                    isSelectable = !(isMoving && thing.id in thingIdsToMove),
                    visibleOptionsData = visibleOptionsData,
                    allTags = allTags.filter { it.id in thing.tagIds },
                )
            }
        // Null rather than -1 when no item is highlighted.
        val selectedPosition = thingItems.indexOfFirst { it.highlighted }.takeIf { it >= 0 }
        // Searched in all things, not only the tagged ones, so the open container is found even
        // without a matching tag.
        val currentThingItem = things.find { it.id == parentId }
            ?.let { ThingItemMapper.toThingItem(thing = it, visibleOptionsData = visibleOptionsData) }
        // Only thingItems depends on the tags; the current item does not.
        return ThingsFilteredInfo(thingItems, selectedPosition, currentThingItem)
    }
}
