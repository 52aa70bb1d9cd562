package app.ui.cloudlambdas

import android.net.Uri
import app.domain.ErrorGeneric
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Downloads the named backup, restores it from a local file Uri, then shows the result dialog. If
 * the download fails, only the error state is set.
 */
suspend fun ImportFromFileContinuation(currentModel: ImportCloudViewModel, filePath: String) {
    val model = currentModel
    // Clear the previous import status before downloading
    model.uiState.update { it.copy(downloadProcessText = null) }
    val fileResult = model.driveRepository.downloadBackup(filePath)
    // A failed download ends the flow here. Setting importComplete stops the UI waiting, and
    // nothing is restored.
    val file = fileResult.getOrNull() ?: run {
        model.uiState.update {
            it.copy(driveError = ErrorGeneric, almostRestoredId = null, importComplete = true)
        }
        return
    }
    withContext(model.dispatcher) {
        // The download is done; the restore begins.
        model.uiState.update { it.copy(isDownloadingBackup = false, isInstallingBackup = true) }
    }
    val uri = Uri.fromFile(file)
    model.importManager.restoreBackup(uri)
    withContext(model.dispatcher) {
        model.uiState.update {
            it.copy(almostRestoredId = null, isInstallingBackup = false, enableImport = true, importComplete = true)
        }
    }
}
