package app.quarano

import tags.Tag
import app.thinglist.ui2.FilterState
import app.util.ThingItemMapper
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

/**
 * Tree filter: hierarchical view with ancestors, current node, and children.
 *
 * Order:
 * 1. Ancestors of [parentId], root first.
 * 2. The [parentId] thing itself.
 * 3. Its direct children, sorted.
 *
 * Each item is indented by its depth in the hierarchy.
 */
data object TreeFilter : ThingsFilter {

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
        // Children of the current parent
        val siblings = things
            .filter { it.parentId == parentId }
            .sortedWith(compareBy<ThingDomain>({ it.name }, { it.id }))

        // Current thing (parent of the view)
        val currentThing = things.find { it.id == parentId }
        val currentList = if (currentThing != null) listOf(currentThing) else emptyList()

        val thingsById = things.associateBy { it.id }

        // Build ancestor chain by walking parents of the current thing
        val ancestors = mutableListOf<ThingDomain>()
        var ancestorId: Long? = parentId
        // Each pass moves one level up; the loop ends when a parent id is null or not found among
        // things. A cycle in parent links would never end.
        do {
            val ancestorParentId = things.find { it.id == ancestorId }?.parentId
            val ancestor = ancestorParentId?.let { id -> things.find { it.id == id } }
            ancestorId = ancestor?.id
            if (ancestor != null) ancestors.add(ancestor)
        } while (ancestor != null)
        // Collected from nearest parent outward, so reversing puts the root first, matching the
        // documented order.
        ancestors.reverse() // root first

        val full = ancestors + currentList + siblings

        var selectedPosition: Int? = null
        val thingItems = full.mapIndexed { index, thing ->
            val isCurrent = selectedId != null && thing.id == selectedId
            val isInSelection = thing.id in selectedIds
            // Here the index is taken from the final list, so it stays valid: ancestors come
            // before the current thing and its children.
            if (isCurrent) selectedPosition = index
            val isSelectable = !isMoving || thing.id !in thingIdsToMove

            // Depth: number of parent links up to the root or to a missing parent
            var indent = 0
            var node = thing
            while (true) {
                // Example: a thing under A, which is under root R, gets indent 2; a parent id
                // missing from things still counts one level.
                val nodeParentId = node.parentId ?: break
                indent++
                node = thingsById[nodeParentId] ?: break
            }

            ThingItemMapper.toThingItem(
                thing = thing,
                isSelected = isCurrent,
                isSelectedInMoveModal = isInSelection,
                isSelectable = isSelectable,
                itemIndent = indent,
                visibleOptionsData = visibleOptionsData,
                allTags = allTags.filter { it.id in thing.tagIds },
            )
        }

        // Reuses the already built, indented item instead of mapping the current thing again.
        val currentThingItem = thingItems.find { parentId != null && it.id == parentId }

        return ThingsFilteredInfo(thingItems, selectedPosition, currentThingItem)
    }
}
