/*
 * Binds the view model's state flow to the screen while the view is at least started. Loading
 * toggles an overlay and hides the photo controls. Each error message shows a snackbar, and each
 * user message about a deleted or changed photo navigates back. Every message is removed from the
 * state after it is handled, so a later emission does not show it again.
 */
package solviria

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.SolviRiaErrorMessage
import com.veldenex.homeorganizer.core.presentation.SolviRiaMessage
import com.veldenex.homeorganizer.presentation.solviria.SolviRiaFragment
import kotlinx.coroutines.flow.collectLatest
import utils.findMainActivity
import utils.removeErrorMessage
import utils.removeUserMessage
import utils.setLoadingOverlay

suspend fun solviRiaLifecycleCollector(viewFragment: SolviRiaFragment, hostFragment: SolviRiaFragment) {
    // Collection is cancelled when the view drops below STARTED and runs again when it returns, so
    // no UI is touched while the view is stopped.
    viewFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels the handling of a state that is still in progress when a newer one
        // arrives.
        hostFragment.viewModel.state.collectLatest { state ->
            hostFragment.binding.apply {
                hostFragment.findMainActivity()?.setLoadingOverlay(state.loading, true)

                ceItemPhoto.visibility = if (state.loading) View.GONE else View.VISIBLE
                ceEditPhotoMode1.visibility = if (state.loading) View.GONE else View.VISIBLE
                ivItemPhoto.visibility = if (state.loading) View.GONE else View.VISIBLE
            }

            state.errorMessages.forEach { errorMessage ->
                when (errorMessage as? SolviRiaErrorMessage) {
                    SolviRiaErrorMessage.UnknownError, SolviRiaErrorMessage.GlobalConnectionError -> {
                        val anchor = hostFragment.binding.ivItemPhoto
                        Snackbar.make(anchor, hostFragment.getString(R.string.fraghm_error_general), Snackbar.LENGTH_LONG)
                            .setAnchorView(anchor)
                            .setBackgroundTint(ContextCompat.getColor(hostFragment.requireContext(), 2131034790))
                            .setTextColor(ContextCompat.getColor(hostFragment.requireContext(), 2131034796))
                            .show()
                    }

                    null -> {}
                }
                hostFragment.viewModel.mutableState.removeErrorMessage(errorMessage)
            }

            state.userMessages.forEach { userMessage ->
                when (userMessage as SolviRiaMessage) {
                    SolviRiaMessage.OnDatabaseItemPhotoDeleted, SolviRiaMessage.OnDatabaseItemPhotoChanged -> {
                        hostFragment.findNavController().navigateUp()
                    }
                }
                hostFragment.viewModel.mutableState.removeUserMessage(userMessage)
            }
        }
    }
}
