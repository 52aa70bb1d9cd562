/*
 * Shows the latest export status text in the dialog's status view, and a null value leaves the
 * view empty. binding!! throws if no binding exists.
 */
package presentation.exportfiles.ui

import android.widget.TextView
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import kotlinx.coroutines.flow.FlowCollector

class ExportFilesSubtitleRenderer(private val dialog: ExportFilesDialog) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        (dialog.binding!!.statusText as TextView).text = value
    }
}
