/*
 * Renders every UI state that the dialog's view model emits; collectLatest cancels a render still
 * suspended when a newer state arrives.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ImportStateCollector(private val dialog: ImportExportDialog) {

    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.viewModel.uiState.collectLatest { state ->
            UiStateRenderer(dialog).invoke(state)
        }
    }
}
