package app.torratra

import app.domain.LoginStateValue
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.flow.update

/**
 * Uses collect rather than collectLatest, so every backup list or error is fully handled in order.
 */
suspend fun TorraTraViewModel.observeBackupChangesJob(){
    driveRepository.backupChanges.collect {result ->
        val backups = result.getOrNull()
        if (backups != null){
            // Sizes that are missing or not numeric count as 0, so backups of "10" and null bytes
            // total 10.
            val totalBackupSize = backups.sumOf { it.size?.toLongOrNull() ?: 0L }
            _uiState.update {
                it.copy(
                    loading = false,
                    backupSpaceBytes = totalBackupSize,
                    driveError = null
                )
            }
        } else{
            val error = result.exceptionOrNull()
            // A login failure only sets driveError and leaves loading unchanged. Any other
            // failure, or a null error, ends loading and shows the generic error instead.
            if (error != null && error is LoginStateValue.LoginFailed){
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
