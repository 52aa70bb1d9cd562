/*
 * Builds a backup archive on the view model's dispatcher, uploads it with the description from the
 * UI state and returns the upload Result, or null when no archive was made.
 */
package app.torratra

import app.domain.DriveFileOptions
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun TorraTraViewModel.runBackupExportJob() = withContext(dispatcher) {

    // Id 0 asks for a backup without the photos.
    val result = exportManager.createBackup(if (uiState.value.includePhotosChecked) emptyList() else listOf(0))
    val zipFile = result.getOrNull()?.file
    var uploadResult: Result<Unit>? = null

    if (zipFile != null){
        val options = DriveFileOptions(description = uiState.value.description)
        uploadResult = driveRepository.uploadBackup(zipFile, options)
        if (uploadResult.isSuccess){
            _uiState.update {
                it.copy(success = true)
            }
        }
    }

    // uploadResult is null only when zipFile is null, so both failure paths land here: a missing
    // archive or a failed upload.
    if (zipFile == null || uploadResult?.isFailure == true){
        onBackupFailed()
        _uiState.update {
            it.copy(genericError = true)
        }
    }



    return@withContext uploadResult
}
