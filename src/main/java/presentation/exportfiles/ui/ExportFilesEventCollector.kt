/*
 * Renders every export UI state with a new renderer, and collectLatest cancels an unfinished
 * render once a newer state arrives.
 */
package presentation.exportfiles.ui

import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import kotlinx.coroutines.flow.collectLatest

class ExportFilesEventCollector(private val dialog: ExportFilesDialog) {
    suspend operator fun invoke() =
        dialog.viewModel.uiState.collectLatest { ExportFilesStateRenderer(dialog).emit(it) }
}
