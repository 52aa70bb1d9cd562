/*
 * Observes uiStateFlow through a snapshot flow built from MutableStateSetter, and hands each
 * emitted value to a ThingListStateCollector that holds the view model and onDataLoaded.
 */
package app.thinglist.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.thinglist.flow.ThingListStateCollector
import app.ui.compose.MutableStateSetter
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

suspend fun ThingListDataSyncEffect(uiStateFlow: MutableState<Any?>, viewModel: ThingListViewModel, onDataLoaded: (Any?) -> Unit) {
    snapshotFlow(MutableStateSetter(uiStateFlow, 22))
        .collect(ThingListStateCollector(viewModel, onDataLoaded, uiStateFlow, 8))
}
