/*
 * Asks the view model's repository to delete fileId. Whatever the result, it then clears loading
 * and almostDeletedId in uiState.
 */
package app.ui.cloudlambdas

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.flow.update

suspend fun deleteDriveFile(
        viewModel: ImportCloudViewModel,
        fileId: String
) {
        val result = viewModel.driveRepository.deleteFile(fileId)
        // Reload the listing only when the deletion went through
        if (result.isSuccess) {
                viewModel.loadDriveFiles()
        }
        // update reapplies the copy to the latest state, so other fields changed meanwhile are
        // kept; this runs after the reload call returns.
        viewModel.uiState.update { it.copy(loading = false, almostDeletedId = null) }
}
