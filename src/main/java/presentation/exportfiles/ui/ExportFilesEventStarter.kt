/*
 * Collects UI states only while the dialog's view lifecycle is at least STARTED, and restarts the
 * collection on each return to STARTED. The lifecycle comes from dialog, while the collected flow
 * comes from listenerDialog.
 */
package presentation.exportfiles.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog

class ExportFilesEventStarter(private val dialog: ExportFilesDialog, private val listenerDialog: ExportFilesDialog) {
    suspend operator fun invoke() = dialog.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ExportFilesEventCollector(listenerDialog).invoke()
    }
}
