/*
 * Deletes the given thing ids through the repository, then reloads the list and shows a success
 * message, or shows an error message if the delete fails.
 */
package app.thinglist.ui2

import app.messages.DeleteError
import app.messages.DeleteSuccess
import app.state.setLoading
import app.state.showError
import app.state.showSuccess
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * The menu action passes ids with nulls already removed and skips this call when the selection is
 * empty.
 */
suspend fun deleteSelectedThings(
    viewModel: ThingListViewModel,
    selectedThingIds: List<Long>
) {
  viewModel.uiState.setLoading(true)
  val result = viewModel.thingsRepository.deleteThings(selectedThingIds)
  if (result.isSuccess) {
    viewModel.refreshThings()
    viewModel.uiState.showSuccess(DeleteSuccess, false)
  }
  if (result.exceptionOrNull() != null) {
    viewModel.uiState.showError(DeleteError, false)
  }
}
