package com.veldenex.homeorganizer.presentation.composables.torratra

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.BackupExporter
import app.backup.BackupRepository
import app.torratra.TorraTraUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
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
    val res: Resources
) : ViewModel() {
    var exportJob: Job? = null
    val uiStateFlow = MutableStateFlow(TorraTraUiState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch(coroutineContext) {
            driveRepository.observeDriveSignIn()
        }
        viewModelScope.launch(coroutineContext) {
            driveRepository.observeDriveAccount()
        }
        viewModelScope.launch {
            exportManager.observeBackupChanges()
        }
        viewModelScope.launch {
            exportManager.refreshTimestamps()
        }
    }

    /**
     * Each call launches another export, and nothing here cancels one already running.
     */
    fun startCloudExport() {
        viewModelScope.launch(coroutineContext) {
            exportManager.exportToCloud(imagesDirectory)
        }
    }
}
