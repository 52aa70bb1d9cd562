/*
 * Implements a two-argument suspend function whose behavior is chosen by kind, with captured
 * holding either a transform or the ThingListViewModel. Kind 0 maps a value and emits it to a
 * collector. Kind 1 reconciles the selected thing id with the current list. Any other kind
 * combines eight values into filtered thing info and emits it. Every branch ends with invoke
 * returning Unit.
 */
package app.thinglist.flow

import app.thinglist.ui2.ImageGridMode
import app.thinglist.ui2.FilterState as ListOptions
import app.thinglist.ui2.ListViewMode
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.TreeViewMode
import app.quarano.SingleContainerFilter
import app.quarano.ThingsFilter
import app.quarano.TreeFilter
import app.state.setLoading
import app.quarano.TagsFilter
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import tags.Tag
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

@Suppress("UNCHECKED_CAST")
class ThingListContinuation(
    val kind: Int,
    val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // Emits the transformed value downstream
                val collector = first as FlowCollector<Any?>
                // The transform is awaited first, so downstream sees only its result.
                val transformed = (captured as suspend (Any?) -> Any?)(second)
                collector.emit(transformed)
            }
            1 -> resume(first as List<*>, second as Long?)
            else -> sortedFilteredThings(first as FlowCollector<Any?>, second as Array<Any?>)
        }
        return Unit
    }

    // Selects the given thing, or clears the selection when it is no longer in the list
    suspend fun resume(things: List<*>, id: Long?) {
        val model = captured as ThingListViewModel
        // A null id clears the selection outright. A non-null id is selected only when a thing
        // with that id is present. Otherwise only the highlight is cleared, and the selection is
        // left as it was.
        if (id == null) {
            model.selectThing(null)
        } else if (!things.isEmpty()) {
            if (things.any { (it as ThingDomain).id == id }) {
                model.selectThing(id)
            } else {
                model.highlightedThingId.update { null }
            }
        } else {
            model.highlightedThingId.update { null }
        }
    }

    private suspend fun sortedFilteredThings(
        collector: FlowCollector<Any?>,
        values: Array<Any?>
    ) {
        // Slots are read by fixed index: things at 0, two nullable ids at 1 and 2, an id list at
        // 3, UI state at 4, options at 5, tags at 6 and the tag-id set at 7. Callers must combine
        // their values in this order.
        val tags = values[7] as Set<Long>
        val extraItems = values[6] as List<Tag>
        val options = values[5] as ListOptions
        val state = values[4] as UiState<*>
        val secondList = values[3] as List<Long>
        val secondId = values[2] as Long?
        val firstId = values[1] as Long?
        val things = values[0] as List<ThingDomain>
        // Tree mode uses TreeFilter, and tags mode uses TagsFilter over the selected tag ids.
        val filter: ThingsFilter = when ((state.data as ThingListData).viewMode) {
            TreeViewMode -> TreeFilter
            is TagsViewMode -> TagsFilter(tags)
            // ListViewMode and ImageGridMode
            else -> SingleContainerFilter
        }
        val info: ThingsFilteredInfo = filter.filter(
            things,
            firstId,
            secondId,
            secondList,
            (state.data as ThingListData).showMoveView,
            (state.data as ThingListData).thingIdsToMove,
            options,
            extraItems
        )
        val model = captured as ThingListViewModel
        // The loading flag is cleared before emitting, so it is already false when downstream
        // receives the info.
        model.uiState.setLoading(false)
        collector.emit(info)
    }
}
