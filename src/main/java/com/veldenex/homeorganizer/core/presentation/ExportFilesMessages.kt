package com.veldenex.homeorganizer.core.presentation

import java.io.File
import message.ErrorMessage
import message.UserMessage

/**
 * What the export files dialog shows once: the written file, which it offers to share.
 */
sealed interface ExportFilesMessage : UserMessage {
    /** The export was written to [uri], a file in the app's txts folder. */
    data class OnFileCreated(val uri: File) : ExportFilesMessage
}

/**
 * Errors of the export files dialog; every failed export is shown with the same message.
 */
sealed interface ExportFilesError : ErrorMessage {
    /**
     * A nested sealed level, so a when over the error can handle every failure in one branch.
     * Default is its only case.
     */
    sealed interface Failure : ExportFilesError {
        data object Default : Failure
    }
}
