/*
 * Holds the export dialog's choices; isStartButtonEnabled is fixed at construction, so each copy
 * recomputes it from the new flags.
 */
package com.veldenex.homeorganizer.presentation.exportfiles

import com.veldenex.homeorganizer.presentation.common.ExportFileType

data class ExportFilesData(
    val exportFileType: ExportFileType = ExportFileType.TXT,
    val includeAllObjects: Boolean = false,
    val isDisclaimerChecked: Boolean = false,
    val isExportInProgress: Boolean = false,
) {
    val isStartButtonEnabled: Boolean = isDisclaimerChecked && !isExportInProgress
}
