/*
 * Signs the user out through the preference store while the UI state shows loading, then queues a
 * sign-out user message on success or a RestoreSessionAction error message on failure before
 * clearing loading.
 */
package app.preferences.ui

import app.messages.RestoreSessionAction
import app.messages.SignOutAction
import utils.addErrorMessage
import utils.addUserMessage
import utils.setLoading
import com.veldenex.homeorganizer.presentation.preferences.PreferenceViewModel
import kotlinx.coroutines.CoroutineScope

class BackupLoadingToggler(
    private val viewModel: PreferenceViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.setLoading(true)
        val result = viewModel.preferenceStore.signOut()
        result.onSuccess {
            viewModel.mutableUiState.addUserMessage(SignOutAction, false)
        }
        // Only one of the two messages is ever added, because a Result holds either a value or an
        // exception.
        if (result.exceptionOrNull() != null) {
            viewModel.mutableUiState.addErrorMessage(RestoreSessionAction, false)
        }
        viewModel.mutableUiState.setLoading(false)
    }
}
