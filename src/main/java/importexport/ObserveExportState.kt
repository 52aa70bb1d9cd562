/*
 * Forwards export progress values into mutableBackupUri until the collecting coroutine is
 * cancelled.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun ImportExportViewModel.observeExportState() {
    exportManager.progressFlow.collectLatest {
        mutableBackupUri.emit(it)
    }
}
