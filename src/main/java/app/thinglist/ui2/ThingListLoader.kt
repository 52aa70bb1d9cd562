package app.thinglist.ui2

import app.thinglist.state.LoadingFlag
import app.thinglist.state.SelectionFlag
import app.util.putFlag
import app.util.setFlag
import app.util.updateState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import d9.l_2
import usecase.params.ThingIdListParams
import usecase.params.ThingIdListResult

/**
 * Loads things by id; the loading flag is cleared on success only when at least one thing came
 * back, and always on failure.
 */
internal suspend fun ThingListLoader(viewModel: ThingListViewModel, ids: List<Long>) {
    val result = viewModel.filterHelper.execute(ThingIdListParams(l_2.t(ids)))
    result.onSuccess { success ->
        val things = (success as ThingIdListResult).things
        // Refresh happens before flags change, so the UI state updates follow the refreshed list.
        viewModel.refreshThings()
        if (!things.isEmpty()) {
            viewModel.uiState.setFlag(LoadingFlag, false)
        }
        // Selection is cleared on success regardless of whether the list is empty.
        viewModel.uiState.putFlag(SelectionFlag, false)
        viewModel.uiState.updateState(false, StateUpdate(11))
    }
    result.onFailure {
        viewModel.uiState.setFlag(LoadingFlag, false)
        viewModel.uiState.updateState(null, StateUpdate(12))
    }
}
