package events

import com.veldenex.homeorganizer.core.presentation.ImportExportError
import com.veldenex.homeorganizer.core.presentation.ImportExportMessage

/*
 * The names the import/export view model gives to the outcomes of a backup or a restore; each is
 * one of the dialog's messages or errors.
 */

/** A backup zip was written; the dialog shares it. */
typealias ExportSucceeded = ImportExportMessage.OnFileCreated

/** A restore finished; the dialog moves on to the results. */
typealias ImportSucceeded = ImportExportMessage.NavigateToResults

/** The chosen file could not be opened, or holds no backup.txt. */
typealias FileNotFound = ImportExportError.NoBackupFile

/**
 * A different type from FileNotFound, so a failed restore and a missing backup can be told apart.
 */
typealias ImportFailed = ImportExportError.ImportFailed

/**
 * DiskFull is the same type, so a full disk cannot be told apart from any other failed backup by
 * type.
 */
typealias ExportFailed = ImportExportError.ExportFailed

/** The device ran out of space while the backup was written: the backup failed. */
typealias DiskFull = ImportExportError.ExportFailed
