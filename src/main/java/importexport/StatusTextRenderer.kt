/*
 * Sets the dialog's status text; it throws NullPointerException if the binding is already gone.
 */
package importexport

import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog

class StatusTextRenderer(private val dialog: ImportExportDialog) {

    suspend operator fun invoke(text: String?) {
        dialog.binding!!.statusText.text = text
    }
}
