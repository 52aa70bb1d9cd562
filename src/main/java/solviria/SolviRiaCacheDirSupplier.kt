package solviria

import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment
import app.util.fileUri

/**
 * Kind 1 deletes the photo, the others give the uri for the camera output in the cache dir.
 */
class SolviRiaCacheDirSupplier(
    val fragment: SolviRiaFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            1 -> {
                // The returned value is whatever deletePhoto returns, not a uri.
                fragment.viewModel.deletePhoto(fragment.navArgs.id)
            }

            else -> {
                // The camera output goes to a file in the fragment's cache dir, exposed as a
                // content uri.
                fragment.requireContext().fileUri(fragment.cacheDir)
            }
        }
    }
}
