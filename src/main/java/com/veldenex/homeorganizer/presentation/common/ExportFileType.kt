package com.veldenex.homeorganizer.presentation.common

/**
 * The file formats the list can be exported to. [position] is the index of the format's button in
 * the dialog's toggle group (btnTxt, btnExcel, btnPdf), so the two orders must match.
 */
enum class ExportFileType(val position: Int) {
    /**
     * The positions run 0 to 2 with no gaps, one per toggle button.
     */
    TXT(0),
    EXCEL(1),
    PDF(2)
}
