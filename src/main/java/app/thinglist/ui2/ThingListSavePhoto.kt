/*
 * Imports a photo URI into the thing identified by pendingId without compression. It shows
 * PhotoSaved on success or an import error on failure.
 */
package app.thinglist.ui2

import android.net.Uri
import app.messages.ImportPhotoError
import app.messages.PhotoSaved
import app.state.setLoading
import app.state.showError
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

suspend fun saveSelectedPhoto(
  viewModel: ThingListViewModel,
  uri: Uri
) {
  // With no pendingId the call returns early with no state change. compressAndSavePhoto follows
  // the same steps but with compression turned on.
  val pendingId = viewModel.pendingId
  if (pendingId == null) {
    return
  }
  viewModel.compressPhotos = false
  viewModel.setTempPhotoUri(uri)
  viewModel.uiState.setLoading(true)
  val compress = viewModel.compressPhotos
  val result = viewModel.thingsRepository.importPhoto(uri, pendingId, compress)
  if (result.isSuccess) {
    viewModel.showMessage(PhotoSaved())
  }
  if (result.exceptionOrNull() != null) {
    viewModel.uiState.showError(ImportPhotoError, false)
  }
}
