/*
 * Imports a camera photo into the thing identified by pendingId, always compressed, then shows
 * PhotoSaved on success or an error on failure.
 */
package app.thinglist.ui2

import android.net.Uri
import app.messages.PhotoSaved
import app.messages.TakePhotoError
import app.state.setLoading
import app.state.showError
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

suspend fun ThingListViewModel.compressAndSavePhoto(
    photoUri: Uri
) {
  val pendingId = this.pendingId
  // Without a pendingId the call returns before touching state or the repository.
  if (pendingId == null) {
    return
  }
  compressPhotos = true
  setTempPhotoUri(photoUri)
  uiState.setLoading(true)
  val compress = compressPhotos
  val result = this.thingsRepository.importPhoto(photoUri, pendingId, compress)
  if (result.isSuccess) {
    showMessage(PhotoSaved())
  }
  if (result.exceptionOrNull() != null) {
    uiState.showError(TakePhotoError, false)
  }
}
