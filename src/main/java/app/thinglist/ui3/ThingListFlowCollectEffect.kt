package app.thinglist.ui3

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.thinglist.flow.FlowStepCollector
import app.data.store.DataStoreHolder
import app.ui.compose.MutableStateSetter
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * collect never returns on its own. Run this in a scope whose cancellation ends the collection.
 */
suspend fun ThingListFlowCollectEffect(dataStore: DataStoreHolder, viewModel: ThingListViewModel, uiStateFlow: State<*>) {
    snapshotFlow(MutableStateSetter(uiStateFlow, 21))
        .collect(FlowStepCollector(dataStore, 12, viewModel))
}
