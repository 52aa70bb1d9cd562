/*
 * Passes each import progress status to onImportStatus; a newer status cancels an unfinished call.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun ImportExportViewModel.observeImportBackups() {
    importManager.progressText.collectLatest { status ->
        onImportStatus(status)
    }
}
