package app.thinglist.ui3

import androidx.lifecycle.viewModelScope

import app.util.Launcher
import app.navigation.ListActionDestination
import app.thinglist.ui2.ThingListBackAction
import app.thinglist.ui2.ThingListMoveSelected
import app.thinglist.ui2.ThingListTransform
import app.thinglist.state.ThingRestoreAction
import app.thinglist.ui2.ThingSaveAction

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

import kotlinx.coroutines.launch

/**
 * Dispatches one action per tag value; any tag above 7 falls back to ThingListTransform(1).
 */
class ThingListActionHandler(private val viewModel: ThingListViewModel, private val tag: Int) : () -> Unit {
    override fun invoke() {
        when (tag) {
            0 -> viewModel.viewModelScope.launch(viewModel.scope, block = ThingListBackAction(viewModel, null))
            1 -> viewModel.clearSelectedTags()
            2 -> {
                // Compare-and-set loop that clears the highlight even when another writer changes
                // it at the same time.
                do {
                    val prev = viewModel.highlightedThingId.value
                } while (!viewModel.highlightedThingId.compareAndSet(prev, null))
            }
            3 -> viewModel.viewModelScope.launch(viewModel.scope, block = ThingRestoreAction(viewModel, null))
            4 -> viewModel.viewModelScope.launch(viewModel.scope, block = ThingListMoveSelected(viewModel, null))
            5 -> Launcher.updateState(viewModel.uiState, null, ThingListTransform(0))
            6 -> Launcher.updateAndNavigate(viewModel.uiState, ThingListTransform(9), ListActionDestination)
            7 -> viewModel.viewModelScope.launch(viewModel.scope, block = ThingSaveAction(viewModel, null))
            else -> Launcher.updateState(viewModel.uiState, null, ThingListTransform(1))
        }
    }
}
