/*
 * Binds tags to the selected things under a loading indicator, runs the link update on the view
 * model's dispatcher, then clears the selection on success or shows an error on failure.
 */
package app.thinglist.ui2

import app.error.AddTagsFailed
import app.state.setLoading
import app.state.showError
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.withContext

suspend fun processSelection(viewModel: ThingListViewModel, tagIdsToBind: Set<Long>){
    viewModel.uiState.setLoading(true)
    // This is a set union, so an id already in the filter is bound once: filter {1,2} plus
    // requested {2,3} binds {1,2,3}.
    val boundTags = viewModel.getFilteredTagIds() + tagIdsToBind

    val updateResult = withContext(viewModel.dispatcher) {
        updateThings(viewModel = viewModel, tagIdsToBind = boundTags)
    }

    if (updateResult.isSuccess) {
        viewModel.clearSelection()
    }
    if (updateResult.isFailure) {
        viewModel.uiState.showError(AddTagsFailed, null)
    }
    viewModel.uiState.setLoading(false)
}
