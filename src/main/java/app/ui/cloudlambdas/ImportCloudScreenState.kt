package app.ui.cloudlambdas

/** The drive listing that the older cloud screen's file list shows: the state's copies. */
val ImportCloudUiState.files: List<Any>
    get() = copies

/** A restore that ended without an error is told to the user. */
val ImportCloudUiState.showNotice: Boolean
    get() = importComplete && driveError == null

/** A drive error is shown until it is cleared. */
val ImportCloudUiState.showError: Boolean
    get() = driveError != null
