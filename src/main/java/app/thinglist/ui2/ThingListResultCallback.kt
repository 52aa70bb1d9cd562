/*
 * Receives activity results for the thing list and turns them into view model updates, choosing
 * the handling by kind. Kinds 0 and 1 expect a Boolean success flag and take the photo URI from
 * the fragment's provider, because that result carries no URI. Kind 2 and every other kind expect
 * a nullable Uri and ignore a null result. Kind 0 updates the view model directly, while the other
 * kinds do their work in coroutines on the view model's scope and dispatcher.
 */
package app.thinglist.ui2

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.log.Logger
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import timber.log.Timber

// kind selects which activity result is handled
class ThingListResultCallback(
  private val fragment: ThingListFragment,
  private val kind: Int
) : ActivityResultCallback<Any?> {
  override fun onActivityResult(result: Any?) {
    when (kind) {
      0 -> {
        // The cast requires a non-null Boolean result.
        val isSuccess = result as Boolean
        if (isSuccess) {
          val uriResult: Result<Uri> =
            try {
              Result.success(fragment.photoUriProvider.value)
            } catch (e: CancellationException) {
              Timber.e(e)
              throw e
            } catch (e: Exception) {
              Timber.e(e)
              Result.failure(e)
            }
          uriResult.onSuccess { uri ->
            val viewModel = fragment.viewModel
            // Unlike kind 1, this only marks the temporary photo as compressed. It does not import
            // the photo or set the loading state.
            viewModel.compressPhotos = true
            viewModel.setTempPhotoUri(uri)
          }
          val error = uriResult.exceptionOrNull()
          if (error != null) {
            Logger.log("Error: $error")
          }
        }
      }

      1 -> {
        val isSuccess = result as Boolean
        Logger.log("onPhotoTaken isSuccess: $isSuccess")
        if (isSuccess) {
          val viewModel = fragment.viewModel
          val photoUri = fragment.photoUriProvider.value
          val scope = viewModel.viewModelScope
          val coroutineContext = viewModel.dispatcher
          scope.launch(coroutineContext, CoroutineStart.DEFAULT) {
            viewModel.compressAndSavePhoto(photoUri)
          }
        }
      }

      2 -> {
        val photoUri = result as Uri?
        if (photoUri != null) {
          val viewModel = fragment.viewModel
          val scope = viewModel.viewModelScope
          val coroutineContext = viewModel.dispatcher
          scope.launch(coroutineContext, CoroutineStart.DEFAULT) {
            // A picked photo is the add bar's temporary photo, kept uncompressed
            viewModel.compressPhotos = false
            viewModel.setTempPhotoUri(photoUri)
          }
        }
      }

      else -> {
        // Every other kind imports the photo into the pending thing, uncompressed, through
        // saveSelectedPhoto.
        val photoUri = result as Uri?
        if (photoUri != null) {
          val viewModel = fragment.viewModel
          val scope = viewModel.viewModelScope
          val coroutineContext = viewModel.dispatcher
          scope.launch(coroutineContext, CoroutineStart.DEFAULT) {
            saveSelectedPhoto(viewModel, photoUri)
          }
        }
      }
    }
  }
}
