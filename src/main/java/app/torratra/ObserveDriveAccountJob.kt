/*
 * Turns each upload state from the drive repository into an uploading flag and a progress value in
 * the UI state; collectLatest cancels handling of an older state once a newer one arrives.
 */
package app.torratra

import app.domain.UploadState
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun TorraTraViewModel.observeDriveAccountJob(){
    driveRepository.uploadState.collectLatest {
        val (isUploadingBackup, progress) = when(it){
            // Loading also sets the uploading text, and progress starts at 0.
            UploadState.Loading -> {
                _uiState.update {
                    it.copy(loadingString = resources.getString(R.string.drive_uploading_file))
                }
                Pair(true, 0.0)
            }
            UploadState.Done -> Pair(false, 1.0)
            UploadState.Idle -> Pair(false, 0.0)
            is UploadState.Progress -> Pair(true, it.progress)
            // A null state counts as idle.
            null -> Pair(false, 0.0)
        }
        _uiState.update {
            it.copy(
                isUploadingBackup = isUploadingBackup,
                loadingUploadProgress = progress
            )
        }
    }
}
