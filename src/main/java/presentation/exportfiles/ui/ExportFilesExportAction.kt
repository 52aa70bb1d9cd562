/*
 * Runs one export for the selected file type. Before it starts, the state is marked as in progress
 * and a starting message goes to the subtitle flow, and both are cleared afterwards.
 */
package presentation.exportfiles.ui

import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.common.ExportFileType
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesViewModel
import kotlinx.coroutines.flow.update

class ExportFilesExportAction(private val model: ExportFilesViewModel) {
    suspend operator fun invoke() = with(model) {
        uiStateFlow.update { state -> state.copy(data = state.data.copy(isExportInProgress = true)) }
        this.exportResultFlow.emit(resources.getString(R.string.starting_export))
        when (uiStateFlow.value.data.exportFileType) {
            ExportFileType.TXT -> exportToTxt()
            ExportFileType.EXCEL -> exportToExcel()
            ExportFileType.PDF -> exportToPdf()
        }
        // This reset, and the null that clears the subtitle, run only once the chosen export
        // function returns.
        uiStateFlow.update { state -> state.copy(data = state.data.copy(isExportInProgress = false)) }
        this.exportResultFlow.emit(null)
    }
}
