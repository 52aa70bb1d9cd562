package com.veldenex.homeorganizer.presentation.importexport

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.backup.BackupExporter
import app.backup.BackupManager
import com.veldenex.homeorganizer.app.util.consumeError
import com.veldenex.homeorganizer.app.util.consumeUserMessage
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import dagger.hilt.android.lifecycle.HiltViewModel
import importexport.BackupSizeCalculator
import importexport.backupClickHandler
import importexport.observeExportState
import importexport.observeImportBackups
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.ErrorMessage
import message.UserMessage

/**
 * View model of the import/export dialog: writes a backup zip of all the data (with or without
 * the photos in [imagesDirectory]) for sharing, or restores the data from a chosen backup file.
 * The progress texts of both managers are passed on to the dialog as its status line.
 */
@HiltViewModel
class ImportExportViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    val importManager: BackupManager,
    val exportManager: BackupExporter,
    val imagesDirectory: File,
    private val application: Application,
    val analytics: Analytics,
) : ViewModel() {

    /**
     * Changes go through update, which compares and sets atomically, so concurrent changes to
     * different fields do not overwrite each other.
     */
    val mutableUiState = MutableStateFlow(UiState(ImportExportData()))
    val uiState: StateFlow<UiState<ImportExportData>> = mutableUiState.asStateFlow()

    /** The status line: the running backup's or restore's progress, null when there is none. */
    val mutableBackupUri = MutableStateFlow<String?>(null)
    val backupUri: StateFlow<String?> = mutableBackupUri.asStateFlow()

    /** The backup or restore that runs; a new click cancels it first. */
    var pendingJob: Job? = null

    init {
        // Both observers start with the view model and run until it is cleared.
        viewModelScope.launch { observeExportState() }
        viewModelScope.launch { observeImportBackups() }
    }

    /**
     * Sets what the dialog does, from its arguments. A restore may come with its file (when the
     * app is opened with one); a backup first measures the photos it could include.
     */
    fun setOperation(operation: BackupOperation, backupUri: Uri?) {
        // The operation is set before the branch, so the state has it when a file name or a size
        // follows.
        mutableUiState.update { it.copy(data = it.data.copy(operation = operation)) }
        when (operation) {
            // A null uri also clears any file name shown.
            BackupOperation.IMPORT -> setImportBackupUri(backupUri)
            // This runs on the injected dispatcher rather than on viewModelScope's main
            // dispatcher.
            BackupOperation.EXPORT -> viewModelScope.launch(dispatcher) { BackupSizeCalculator(this@ImportExportViewModel)(this) }
        }
    }

    fun setImportBackupUri(uri: Uri?) {
        // The name is looked up before update, because update may run its block more than once and
        // the provider query would then repeat.
        val name = uri?.let { fileName(it) }
        mutableUiState.update { it.copy(data = it.data.copy(importBackupUri = uri, importedFileName = name)) }
    }

    fun setAddPhotos(addPhotos: Boolean) {
        mutableUiState.update { it.copy(data = it.data.copy(addPhotos = addPhotos)) }
    }

    /** Starts the dialog's operation; [withoutImages] leaves the photos out of a backup. */
    fun importExportData(withoutImages: Boolean) {
        // This runs in viewModelScope, so it continues across a configuration change of the
        // dialog.
        viewModelScope.launch { backupClickHandler(withoutImages) }
    }

    suspend fun onImportStatus(status: String?) {
        // The flow keeps only the latest value, and a status equal to the current one is not
        // emitted again.
        mutableBackupUri.emit(status)
    }

    fun clearError(error: ErrorMessage) = mutableUiState.consumeError(error)

    fun clearMessage(message: UserMessage) = mutableUiState.consumeUserMessage(message)

    // The name the providing app shows for the file; a plain file URI has none, so its last path
    // segment stands in.
    private fun fileName(uri: Uri): String? =
        application.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Column 0 is DISPLAY_NAME, the only column requested. An empty cursor gives null,
            // which falls back to the path segment.
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
}
