package app.thinglist.ui3

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.thinglist.flow.ThingListStateCollector
import app.thinglist.ui2.ThingListCallbacks
import app.ui.compose.MutableStateSetter
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * Suspends in collect indefinitely. Cancelling the calling scope is the only way to stop the
 * syncing.
 */
suspend fun ThingListDataSyncEffect(uiStateFlow: State<*>, viewModel: ThingListViewModel, onDataLoaded: ThingListCallbacks) {
    snapshotFlow(MutableStateSetter(uiStateFlow, 22))
        .collect(ThingListStateCollector(viewModel, onDataLoaded, uiStateFlow, 8))
}
