/*
 * Shows each value of the view model's backupUri flow as the dialog's status text, dropping an
 * unfinished render when a newer value arrives.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ImportStatusCollector(private val dialog: ImportExportDialog) {

    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.viewModel.backupUri.collectLatest { status ->
            StatusTextRenderer(dialog).invoke(status)
        }
    }
}
