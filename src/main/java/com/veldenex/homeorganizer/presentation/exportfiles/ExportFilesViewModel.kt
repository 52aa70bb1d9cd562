/*
 * Runs the file export for the export dialog and reports the outcome through its UI state.
 * exportFiles marks the state loading and launches ExportFilesExportAction on the IO dispatcher.
 * Each exportTo method calls one exporter, reading the include-all flag from the current state at
 * that moment, and passes its Result<File> to handleExportResult.
 */
package com.veldenex.homeorganizer.presentation.exportfiles

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.common.ExportFileType
import dagger.hilt.android.lifecycle.HiltViewModel
import events.ExportError
import events.ExportedFile
import flows.executeFailure
import flows.executeSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.backup.BackupExporter
import app.backup.ExcelExporter
import app.backup.PdfExporter
import app.backup.PdfRequest
import java.io.File
import javax.inject.Inject
import presentation.exportfiles.ui.ExportFilesExportAction

@HiltViewModel
class ExportFilesViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    val resources: Resources,
    private val exportManager: BackupExporter,
    private val excelManager: ExcelExporter,
    private val pdfManager: PdfExporter
) : ViewModel() {

    /**
     * Holds the latest export job; another exportFiles call replaces the reference.
     */
    private var jobRef: Job? = null
    val uiStateFlow = MutableStateFlow(UiState(ExportFilesData()))
    val uiState: StateFlow<UiState<ExportFilesData>> = uiStateFlow.asStateFlow()
    val exportResultFlow = MutableStateFlow<String?>(null)
    val exportResult: StateFlow<String?> = exportResultFlow.asStateFlow()

    fun setExportFileType(type: ExportFileType) {
        uiStateFlow.update {
            it.copy(data = it.data.copy(exportFileType = type))
        }
    }

    fun exportFiles() {
        uiStateFlow.update {
            // Set before launching so the screen shows progress even before the IO work starts.
            it.copy(loading = true)
        }

        jobRef = viewModelScope.launch(ioDispatcher) {
            ExportFilesExportAction(this@ExportFilesViewModel)()
        }
    }

    suspend fun exportToTxt() {
        // For example, includeAllObjects false uses exportToTxt and true uses exportTxtFromString;
        // both go through the same result handling.
        if (!uiStateFlow.value.data.includeAllObjects) {
            handleExportResult(exportManager.exportToTxt())
        } else {
            handleExportResult(exportManager.exportTxtFromString())
        }
    }

    suspend fun exportToExcel() {
        handleExportResult(
            excelManager.exportWorkbook(
                PdfRequest(uiStateFlow.value.data.includeAllObjects)
            )
        )
    }

    suspend fun exportToPdf() {
        handleExportResult(pdfManager.writePdf(PdfRequest(uiStateFlow.value.data.includeAllObjects)))
    }

    private fun handleExportResult(result: Result<File>) {
        // A Result is either a success or a failure, so exactly one of these two blocks posts into
        // the state.
        result.onSuccess { file ->
            uiStateFlow.executeSuccess(ExportedFile(file))
        }
        result.onFailure {
            uiStateFlow.executeFailure(ExportError)
        }
    }
}
