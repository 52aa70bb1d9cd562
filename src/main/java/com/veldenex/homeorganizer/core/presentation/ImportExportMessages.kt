package com.veldenex.homeorganizer.core.presentation

import java.io.File
import message.ErrorMessage
import message.UserMessage

/**
 * What the import/export dialog handles once: a backup file to share, the size of the photos a
 * backup would hold, and the move to the results screen after a restore.
 */
sealed interface ImportExportMessage : UserMessage {
    /** A backup was written to [file]. */
    data class OnFileCreated(val file: File) : ImportExportMessage

    /** The photos folder holds [size] (e.g. "3.2mb"), or null when it is empty. */
    data class OnImagesSizeCalculated(val size: String?) : ImportExportMessage

    /**
     * This message is consumed like the others, so a state emitted again does not navigate a
     * second time.
     */
    data object NavigateToResults : ImportExportMessage
}

/**
 * Errors of the import/export dialog, each shown as its own message.
 */
sealed interface ImportExportError : ErrorMessage {
    /** The restore found no backup in the chosen file. */
    data object NoBackupFile : ImportExportError

    data object InvalidBackup : ImportExportError

    /**
     * Export and import failures are separate cases, each with its own message.
     */
    data object ExportFailed : ImportExportError

    data object ImportFailed : ImportExportError
}
