package app.torratra

import app.domain.LoginStateValue

data class TorraTraUiState(
    val loading: Boolean = false,
    val description: String = "",
    val understandChecked: Boolean = false,
    val includePhotosChecked: Boolean = true,
    val advanceMode: Boolean = false,
    val loadingString: String? = null,
    val loadingUploadProgress: Double = 0.0,
    val success: Boolean = false,
    val isCreatingBackup: Boolean = false,
    val isUploadingBackup: Boolean = false,
    val driveError: LoginStateValue? = null,
    val genericError: Boolean = false,
    val backupSpaceBytes: Long = 0L,
    val backupTotalBytes: Long = 0L,
){
    /**
     * True when not loading and either the understand box is checked or advanced mode is off.
     */
    val canSubmitDescription = (understandChecked || !advanceMode) && loading == false
    /**
     * Shows the current length against 250, for example "12/250". Nothing here enforces the limit.
     */
    val descriptionCounter = "${description.length}/250"
    /**
     * True only while not loading and while neither creating nor uploading a backup.
     */
    val canStartBackup = !(isCreatingBackup || isUploadingBackup) && !loading
}
