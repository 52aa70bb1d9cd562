/*
 * Reacts to each sign-in result from the drive repository. A failure ends the creating and
 * uploading flags and clears genericError, while a success clears loading and driveError.
 */
package app.torratra

import app.domain.LoginStateValue
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun TorraTraViewModel.observeDriveSignInJob(){
    driveRepository.signInState.collectLatest {result ->
        val error = result.exceptionOrNull()
        /********************************** UiState update *****************************************/
        if (error != null){
            // The safe cast keeps only LoginStateValue errors; any other failure leaves driveError
            // null.
            _uiState.update {
                it.copy(
                    isCreatingBackup = false,
                    isUploadingBackup = false,
                    genericError = false,
                    driveError = result.exceptionOrNull() as? LoginStateValue
                )
            }
        } else{
            _uiState.update {
                it.copy(
                    loading = false,
                    driveError = null
                )
            }
        }
    }
}
