package events

import com.veldenex.homeorganizer.core.presentation.ExportFilesError
import com.veldenex.homeorganizer.core.presentation.ExportFilesMessage

/*
 * The names the export files view model gives to the dialog's messages and errors.
 */

/** A list export written to its file, which the dialog shares. */
typealias ExportedFile = ExportFilesMessage.OnFileCreated

/** Any failed list export. */
typealias ExportError = ExportFilesError.Failure.Default
