/*
 * Routes a click to one of three photo actions by kind: a gallery pick, a confirmed deletion, or a
 * camera capture through the fragment's launchers, whose results come back to
 * SolviRiaResultListener.
 */
package solviria

import android.net.Uri
import android.view.View
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment
import app.support2.DialogUtils
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/**
 * Kind 0 asks before deleting the photo, 1 takes a new one with the camera,
 * 2 picks one from the gallery.
 */
class SolviRiaClickListener(
    val fragment: SolviRiaFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                fragment.secondResultLauncher.launch(
                    PickVisualMediaRequest(PickVisualMedia.ImageOnly)
                )
            }

            0 -> {
                // Deletion runs only from the dialog's confirm callback, so dismissing the dialog
                // leaves the photo untouched.
                DialogUtils.showConfirmDialog(
                    fragment, fragment.getString(R.string.msg_delete_content_item_photos),
                    { fragment.viewModel.deletePhoto(fragment.navArgs.id) },
                )
            }

            else -> {
                // Every kind other than 0 or 2 lands here, and the cast throws if lazyHolder's
                // value is not a Uri.
                val uri = fragment.lazyHolder.value as Uri
                fragment.photoResultLauncher.launch(uri)
            }
        }
    }
}
