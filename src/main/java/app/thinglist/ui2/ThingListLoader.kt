/*
 * Runs the id-based filter use case on a copy of the ids and updates the view model's UI state
 * from the result: success refreshes the things and leaves selection and copying, while failure
 * clears loading and copying.
 */
package app.thinglist.ui2

import app.state.setLoading
import app.state.updateData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import usecase.params.ThingIdListParams
import usecase.params.ThingIdListResult

internal suspend fun ThingListLoader(viewModel: ThingListViewModel, ids: List<Long>) {
    val result = viewModel.filterHelper.execute(ThingIdListParams(ArrayList(ids)))
    result.onSuccess { success ->
        val things = (success as ThingIdListResult).things
        viewModel.refreshThings()
        // An empty result leaves the loading flag as it was in this path.
        if (!things.isEmpty()) {
            viewModel.uiState.setLoading(false)
        }
        viewModel.uiState.updateData(null) { it.copy(itemsSelectedMode = false) }
        viewModel.uiState.updateData(false) { it.copy(copying = false) }
    }
    result.onFailure {
        viewModel.uiState.setLoading(false)
        viewModel.uiState.updateData(null) { it.copy(copying = false) }
    }
}
