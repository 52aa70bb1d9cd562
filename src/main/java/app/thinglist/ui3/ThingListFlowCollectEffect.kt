/*
 * Watches uiStateFlow through a snapshot flow and feeds each emission to a ThingListStateCollector
 * holding the LazyListState and view model.
 */
package app.thinglist.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.thinglist.flow.ThingListStateCollector
import androidx.compose.foundation.lazy.LazyListState
import app.ui.compose.MutableStateSetter
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

suspend fun ThingListFlowCollectEffect(dataStore: LazyListState, viewModel: ThingListViewModel, uiStateFlow: MutableState<Any?>) {
    // The call suspends while the coroutine stays active, because a snapshot flow does not
    // complete by itself.
    snapshotFlow(MutableStateSetter(uiStateFlow, 21))
        .collect(ThingListStateCollector(dataStore, viewModel, 12))
}
