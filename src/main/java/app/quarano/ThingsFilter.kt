package app.quarano

import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import tags.Tag

/**
 * A way of choosing and ordering the things the list shows around the open container
 * ([parentId], null at the top level): [SingleContainerFilter] or [TreeFilter].
 */
interface ThingsFilter {
    /**
     * Each implementation gets every input, even ones it ignores; TagsFilter, for one, disregards
     * the open container when choosing things.
     */
    fun filter(
        things: List<ThingDomain>,
        parentId: Long?,
        selectedId: Long?,
        selectedIds: List<Long>,
        isMoving: Boolean,
        thingIdsToMove: List<Long>,
        visibleOptionsData: FilterState,
        allTags: List<Tag>,
    ): ThingsFilteredInfo
}
