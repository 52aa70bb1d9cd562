/*
 * Collects backup-list results from the drive repository and folds each into the screen's UI
 * state; collect suspends until that flow ends. Success stores the summed sizes as
 * backupTotalBytes and clears loading and driveError. A LoginStateValue failure only sets
 * driveError and keeps loading as it was, while any other failure stops loading and sets
 * genericError.
 */
package app.torratra

import app.domain.LoginStateValue
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.flow.update

suspend fun TorraTraViewModel.observeBackupChangesJob(){
    driveRepository.backupChanges.collect {result ->
        val backups = result.getOrNull()
        if (backups != null){
            // The space the backups take on the drive, all added up.
            val totalBackupSize = backups.sumOf { it.size }
            _uiState.update {
                it.copy(
                    loading = false,
                    backupTotalBytes = totalBackupSize,
                    driveError = null
                )
            }
        } else{
            val error = result.exceptionOrNull()
            if (error != null && error is LoginStateValue){
                _uiState.update { it.copy(driveError = error) }
            } else{
                _uiState.update {
                    it.copy(
                        loading = false,
                        genericError = true,
                        driveError = null
                    )
                }
            }
        }
    }
}
