/*
 * Shows a long snackbar while the screen state holds a pending restore or deletion id. It resets
 * the view model's state only if the snackbar reports that its action was performed.
 */
package app.ui.cloudlambdas

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.CoroutineScope

class ImportCloudResultHandler(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: ImportCloudViewModel,
    private val uiState: State<ImportCloudUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // One snapshot of the state is read, so changes made after this point are not seen by this
        // run.
        val uiState = uiState.value
        // Shown only while a restore or a deletion is pending; otherwise nothing happens.
        if (uiState.almostRestoredId != null || uiState.almostDeletedId != null) {
            val message = ""
            val result = snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Long)
            when (result) {
                // A plain dismissal leaves the pending ids in place.
                SnackbarResult.Dismissed -> Unit
                SnackbarResult.ActionPerformed -> viewModel.resetState()
            }
        }
    }
}
