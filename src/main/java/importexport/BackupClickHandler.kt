/*
 * Handles a backup button press. It marks the import/export UI as open, then reads the operation
 * stored in the UI state. For an import or export, it launches a coroutine that restores or
 * creates a backup, logs analytics, emits a success or error event and clears the open flag. With
 * no operation set, it clears the flag straight away. Each branch cancels any earlier pendingJob
 * before storing its new job.
 */
package importexport

import androidx.lifecycle.viewModelScope
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.importexport.ImportExportViewModel
import events.DiskFull
import events.ExportFailed
import events.ExportSucceeded
import events.FileNotFound
import events.ImportFailed
import events.ImportSucceeded
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.emit
import uistate.emitError

suspend fun ImportExportViewModel.backupClickHandler(withoutImages: Boolean): Unit {
    // Sets the open flag before the operation is read; each branch below clears it again when its
    // work ends.
    mutableUiState.update { state ->
        state.copy(data = state.data.copy(openImportExportUiState = true), loading = state.loading)
    }
    mutableUiState.value.data.operation?.let {
        when (it) {
            BackupOperation.IMPORT -> {
                analytics.track("import_clicked", "Import clicked")
                // Cancels the job from an earlier click so that the new job replaces it in
                // pendingJob.
                pendingJob?.cancel()
                pendingJob = viewModelScope.launch(dispatcher) {
                    // With no backup URI chosen, the coroutine returns here without restoring,
                    // logging or emitting anything.
                    val importBackupUri = mutableUiState.value.data.importBackupUri ?: return@launch
                    val result = importManager.restoreBackup(importBackupUri)
                    result.onSuccess {
                        analytics.logEvent(
                            itemId = "import_success",
                            itemName = "Import success",
                            contentType = "completed_tasks"
                        )
                        mutableUiState.emit(ImportSucceeded, null)
                    }
                    result.exceptionOrNull()?.let { error ->
                        analytics.logEvent(
                            itemId = "import_failed",
                            itemName = "Import failed",
                            contentType = "failed_tasks"
                        )
                        // A FileNotFoundException becomes FileNotFound; every other error becomes
                        // ImportFailed.
                        val event = when (error) {
                            is FileNotFoundException -> FileNotFound
                            else -> ImportFailed
                        }
                        mutableUiState.emitError(event, false)
                    }
                    // Clears the open flag after either the success or the failure path above.
                    mutableUiState.update { state ->
                        state.copy(data = state.data.copy(openImportExportUiState = false), loading = state.loading)
                    }
                }
            }

            BackupOperation.EXPORT -> {
                analytics.track("export_clicked", "Export clicked")
                pendingJob?.cancel()
                pendingJob = viewModelScope.launch(dispatcher) {
                    // Passes a single tag 0 when images are left out, and an empty list otherwise.
                    val tags = if (withoutImages) listOf(0) else emptyList()
                    val result = exportManager.createBackup(tags)
                    result.onSuccess { backup ->
                        val itemsCount = backup.itemsExportedCount
                        analytics.logEvent(
                            itemId = "export_success",
                            itemName = "Export success",
                            contentType = "completed_tasks",
                            itemCount = itemsCount,
                            withImages = !withoutImages
                        )
                        mutableUiState.emit(ExportSucceeded(backup.file), false)
                    }
                    // On the export path, a failure emits an error event but logs no analytics.
                    result.exceptionOrNull()?.let { error ->
                        val event = when {
                            // DiskFull is chosen only for an IOException whose message contains
                            // ENOSPC (no space left on device); a null message falls through to
                            // ExportFailed.
                            error is IOException && error.message?.contains("ENOSPC") == true -> DiskFull
                            else -> ExportFailed
                        }
                        mutableUiState.emitError(event, false)
                    }
                    mutableUiState.update { state ->
                        state.copy(data = state.data.copy(openImportExportUiState = false), loading = state.loading)
                    }
                }
            }
        }
    } ?: run {
        // No operation is selected, so the open flag set above is cleared at once.
        mutableUiState.update { state ->
            state.copy(data = state.data.copy(openImportExportUiState = false), loading = state.loading)
        }
    }
}
