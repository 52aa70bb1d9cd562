/*
 * With id 0 it returns the dialog's arguments Bundle, throwing IllegalStateException when there
 * are none; any other id returns the dialog itself.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog

class DialogArgumentSupplier(
    private val dialog: ImportExportDialog,
    private val id: Int
) {
    operator fun invoke(): Any {
        return when (id) {
            0 -> dialog.arguments ?: throw IllegalStateException(
                "Fragment " + dialog + " has null arguments"
            )
            else -> dialog
        }
    }
}
