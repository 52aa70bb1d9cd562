/*
 * Receives the camera and gallery results and hands them to the view model, which stores the photo
 * and reports the outcome through its state.
 */
package solviria

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment
import timber.log.Timber

/**
 * Kind 0 handles the camera result, the others the image picked from the gallery.
 */
class SolviRiaResultListener(
    val fragment: SolviRiaFragment,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val isSuccess = result as Boolean

                val uri = fragment.lazyHolder.value as Uri

                Timber.d("onPhotoTaken isSuccess: $isSuccess")
                // A cancelled or failed capture only logs false and stores nothing.
                if (isSuccess) fragment.viewModel.importPhoto(uri, fragment.navArgs.id)
            }

            else -> {
                // A null uri from a cancelled pick is still passed on, and saveImage returns
                // before loading starts.
                val uri = result as Uri?
                fragment.viewModel.saveImage(uri, fragment.navArgs.id)
            }
        }
    }
}
