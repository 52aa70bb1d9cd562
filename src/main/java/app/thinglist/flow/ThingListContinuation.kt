package app.thinglist.flow

import app.thinglist.ui2.ImageGridMode
import app.thinglist.ui.ListOptions
import app.thinglist.ui2.ListViewMode
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui.ThingListStateReducer
import app.thinglist.ui2.TreeViewMode
import app.quarano.SingleContainerFilter
import app.quarano.QuaraNo
import app.quarano.TreeFilter
import common.StateUpdates
import tagfilter.TagsFilter
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Kind 0 maps and emits, kind 1 syncs the selection, and any other kind builds the filtered list
 * from a combined values array.
 */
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
                val transformed = (captured as suspend (Any?) -> Any?)(second)
                collector.emit(transformed)
            }
            1 -> resume(first as List<*>, second as Long?)
            else -> sortedFilteredThings(first as FlowCollector<Any?>, second as Array<Any?>)
        }
        // Every kind returns Unit; the result is only used to mark completion.
        return Unit
    }

    // Selects the given thing, or clears the selection when it is no longer in the list
    suspend fun resume(things: List<*>, id: Long?) {
        val model = captured as ThingListViewModel
        if (id == null) {
            model.selectThing(null)
        } else if (!things.isEmpty()) {
            if (things.any { (it as ThingDomain).id == id }) {
                model.selectThing(id)
            } else {
                model.searchState.update { null }
            }
        } else {
            model.searchState.update { null }
        }
    }

    private suspend fun sortedFilteredThings(
        collector: FlowCollector<Any?>,
        values: Array<Any?>
    ) {
        // The indices follow the order of the combined sources: things at 0 and tags at 7.
        // Reordering the sources would break these casts.
        val tags = values[7] as Set<*>
        val extraItems = values[6] as List<*>
        val options = values[5] as ListOptions
        val state = values[4] as UiState<*>
        val secondList = values[3] as List<*>
        val secondId = values[2] as Long?
        val firstId = values[1] as Long?
        val things = values[0] as List<*>
        // Tags only matter in tag view; the other filters ignore the set.
        val filter: QuaraNo = when ((state.data as ThingListData).viewMode) {
            ListViewMode,
            ImageGridMode -> SingleContainerFilter
            TreeViewMode -> TreeFilter
            is TagsViewMode -> TagsFilter(tags)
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
        // The screen state is updated before emitting, so collectors of info see the reduced state
        // already in place.
        StateUpdates.update(model.screenState, false, ThingListStateReducer(model))
        collector.emit(info)
    }
}
