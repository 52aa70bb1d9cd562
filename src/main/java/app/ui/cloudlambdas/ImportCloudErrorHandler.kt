/*
 * Reacts to the Drive error held in the observed screen state. An unauthorized error spends one
 * shared retry and restarts the Drive sign-in intent, and any other error except LoggedOut gets a
 * snackbar. After either branch, both the repository's error and the screen's error are cleared.
 */
package app.ui.cloudlambdas

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.domain.ErrorUnauthorized
import app.domain.LoggedOut
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import home.cloud.ui.launchDriveIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Relaunches sign-in while retries remain, otherwise reports the error; the error is cleared afterwards.
class ImportCloudErrorHandler(
    private val uiState: State<ImportCloudUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val viewModel: ImportCloudViewModel,
    private val retryCounter: MutableIntState,
    private val onRetry: CoroutineScope,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = uiState.value.driveError ?: return
        // With the counter at 1, the first unauthorized error drops it to 0 and relaunches
        // sign-in. The next unauthorized error finds 0 and shows the snackbar instead.
        if (error is ErrorUnauthorized && retryCounter.intValue > 0) {
            retryCounter.intValue--
            launchDriveIntent(onRetry, context, launcher, viewModel)
        } else if (error !is LoggedOut) {
            // showSnackbar suspends until the snackbar closes, so the clearing below waits for it.
            snackbarHostState.showSnackbar(context.getString(2131951732))
        }
        viewModel.driveRepository.clearErrorState()
        // The screen's copy too: a refused sign-in writes its error there, not in the repository.
        viewModel.uiState.update { it.copy(driveError = null) }
    }
}
