/*
 * Sends every export status text to a new subtitle renderer, and collectLatest drops an unfinished
 * render once newer text arrives.
 */
package presentation.exportfiles.ui

import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import kotlinx.coroutines.flow.collectLatest

class ExportFilesSubtitleCollector(private val dialog: ExportFilesDialog) {
    suspend operator fun invoke() =
        dialog.viewModel.exportResult.collectLatest { ExportFilesSubtitleRenderer(dialog).emit(it) }
}
