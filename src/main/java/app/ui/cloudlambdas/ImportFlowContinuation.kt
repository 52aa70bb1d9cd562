/*
 * Shows loading while checking a backup through BackupExistsContinuation; on success it replaces
 * any running startJob with a fresh CloudSyncCheckContinuation launch.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ImportFlowContinuation(viewModel: ImportCloudViewModel, backupName: String) {
    val model = viewModel
    val state = model.uiState

    // Set loading state
    state.update { it.copy(loading = true) }

    val exists = withContext(model.coroutineContext) {
        BackupExistsContinuation(model, backupName)
    }

    if (exists) {
        viewModel.startJob?.cancel()
        // The launch is a child of this withContext, so loading clears only after the new load
        // ends or is cancelled.
        withContext(viewModel.coroutineContext) {
            viewModel.startJob = launch { CloudSyncCheckContinuation(viewModel) }
        }
    }

    // Set loading false
    state.update { it.copy(loading = false) }
}
