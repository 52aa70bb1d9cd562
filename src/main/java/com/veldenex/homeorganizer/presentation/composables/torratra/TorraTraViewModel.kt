package com.veldenex.homeorganizer.presentation.composables.torratra

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.BackupExporter
import app.backup.BackupRepository
import app.torratra.TorraTraUiState
import app.torratra.observeBackupChangesJob
import app.torratra.observeDriveAccountJob
import app.torratra.observeDriveSignInJob
import app.torratra.startBackupJob
import app.util.directorySize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * Drive observers and cloud export use coroutineContext. Backup-change observation and timestamp
 * refresh use viewModelScope's default dispatcher.
 */
class TorraTraViewModel(
    val dispatcher: CoroutineDispatcher,
    val coroutineContext: CoroutineDispatcher,
    val imagesDirectory: File,
    val exportManager: BackupExporter,
    val driveRepository: BackupRepository,
    val resources: Resources
) : ViewModel() {
    var exportJob: Job? = null
    val _uiState = MutableStateFlow(TorraTraUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch(coroutineContext) {
            observeDriveSignInJob()
        }
        viewModelScope.launch(coroutineContext) {
            observeDriveAccountJob()
        }
        viewModelScope.launch {
            observeBackupChangesJob()
        }
        viewModelScope.launch {
            refreshTimestamps()
        }
        viewModelScope.launch(coroutineContext) {
            // The exporter's progress message while it writes the zip; none means it is done.
            exportManager.progressFlow.collect { text ->
                _uiState.update { it.copy(loadingString = text, isCreatingBackup = text != null) }
            }
        }
    }

    /**
     * Each call launches another export, and nothing here cancels one already running.
     */
    fun startCloudExport() {
        exportJob = viewModelScope.launch(coroutineContext) {
            startBackupJob()
        }
    }

    /** The photos make most of a backup: their folder's size is shown as its approximate size. */
    suspend fun refreshTimestamps() {
        val size = directorySize(imagesDirectory)
        _uiState.update { it.copy(backupSpaceBytes = size) }
    }

    /** Stops the running export; the state goes back to idle whether or not one was running. */
    fun cancelExport() {
        exportJob?.cancel()
        _uiState.update {
            it.copy(loading = false, loadingString = null, loadingUploadProgress = 0.0, isCreatingBackup = false, isUploadingBackup = false)
        }
    }

    /** Drops the backup zip that could not be uploaded. */
    suspend fun onBackupFailed() {
        exportManager.clearExport()
    }
}
