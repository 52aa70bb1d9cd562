package com.veldenex.homeorganizer.presentation.importexport

import android.net.Uri
import com.veldenex.homeorganizer.presentation.common.BackupOperation

/**
 * State of the import/export dialog: which [operation] it runs, the backup file chosen for a
 * restore, and whether a backup or restore is running. The values below the constructor are
 * computed once at construction, so each copy recomputes them.
 */
data class ImportExportData(
    val operation: BackupOperation? = null,
    val importBackupUri: Uri? = null,
    /** Display name of the chosen backup file; for a backup, the size of the photos instead. */
    val importedFileName: String? = null,
    val addPhotos: Boolean = true,
    /** True while a backup or a restore runs. */
    val openImportExportUiState: Boolean = false,
    val acceptExportVisible: Boolean = false,
) {
    /**
     * This is the same value as openImportExportUiState in every copy. Initializers run in
     * declaration order, so it must stay above proceedButtonEnabled, which reads it. Example:
     * while a restore runs with a file chosen, proceed is disabled.
     */
    val processingBackup: Boolean = openImportExportUiState

    /** Only a restore needs a file; the button also clears a chosen one. */
    val showLoadBackupButton: Boolean = operation == BackupOperation.IMPORT

    /** Photos can only be left out of a backup. */
    val showIncludePhotos: Boolean = operation == BackupOperation.EXPORT

    /** A backup can always start; a restore once a file is chosen. Neither while one runs. */
    val proceedButtonEnabled: Boolean =
        !processingBackup && (operation == BackupOperation.EXPORT || importBackupUri != null)
}
