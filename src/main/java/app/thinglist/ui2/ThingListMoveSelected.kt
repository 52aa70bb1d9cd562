package app.thinglist.ui2

import app.messages.MoveError
import app.messages.MoveSuccess
import app.state.showError
import app.state.showSuccess
import app.state.updateData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

/**
 * The highlighted thing becomes the new parent; a null highlight is passed on as it is.
 */
suspend fun moveSelectedThings(viewModel: ThingListViewModel) {
  val newParentId = viewModel.highlightedThingId.value
  val idsToBeMoved = viewModel.uiState.value.data.thingIdsToMove
  val result = viewModel.thingsRepository.moveThings(newParentId, idsToBeMoved)
  if (result.isSuccess) {
    viewModel.uiState.updateData(null) { it.copy(thingIdsToMove = emptyList()) }
    viewModel.uiState.showSuccess(MoveSuccess, null)
  }
  // Both outcomes reset the data state the same way before the message, so move mode is left
  // whether or not the move worked.
  if (result.exceptionOrNull() != null) {
    viewModel.uiState.updateData(null) { it.copy(thingIdsToMove = emptyList()) }
    viewModel.uiState.showError(MoveError, false)
  }
}
