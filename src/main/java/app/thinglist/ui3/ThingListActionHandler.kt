/*
 * Maps an integer tag, fixed at construction, to one view-model action that runs each time the
 * handler is invoked. Tags 0, 3, 4 and 7 launch suspend work in viewModelScope with
 * viewModel.scope as the context. Tags 1 and 2 clear selected tags or the highlighted thing
 * directly. Tag 5 and all other values rewrite uiState through Launcher with a
 * ThingListDataTransform, and tag 6 also sends ListActionDestination.
 */
package app.thinglist.ui3

import androidx.lifecycle.viewModelScope

import app.util.Launcher
import app.navigation.ListActionDestination
import app.thinglist.ui2.thingListBackAction
import app.thinglist.ui2.moveSelectedThings
import app.thinglist.state.ThingRestoreAction
import app.thinglist.ui2.ThingSaveAction

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

import kotlinx.coroutines.launch

/**
 * Dispatches one action per tag value; any tag above 7 falls back to ThingListDataTransform(1).
 */
class ThingListActionHandler(private val viewModel: ThingListViewModel, private val tag: Int) : () -> Unit {
    override fun invoke() {
        when (tag) {
            0 -> viewModel.viewModelScope.launch(viewModel.scope) { thingListBackAction(viewModel) }
            1 -> viewModel.clearSelectedTags()
            2 -> {
                // Re-reads and retries until compareAndSet succeeds, so the highlight ends as null
                // even if another writer changed it between the read and the write.
                do {
                    val prev = viewModel.highlightedThingId.value
                } while (!viewModel.highlightedThingId.compareAndSet(prev, null))
            }
            3 -> viewModel.viewModelScope.launch(viewModel.scope, block = ThingRestoreAction(viewModel))
            4 -> viewModel.viewModelScope.launch(viewModel.scope) { moveSelectedThings(viewModel) }
            5 -> Launcher.updateData(viewModel.uiState, null, ThingListDataTransform(0))
            // Tag 6 uses transform 9 and also sends a destination, while tag 5 only updates data
            // with transform 0.
            6 -> Launcher.updateDataAndSend(viewModel.uiState, ThingListDataTransform(9), ListActionDestination)
            7 -> viewModel.viewModelScope.launch(viewModel.scope) { ThingSaveAction(viewModel)() }
            else -> Launcher.updateData(viewModel.uiState, null, ThingListDataTransform(1))
        }
    }
}
