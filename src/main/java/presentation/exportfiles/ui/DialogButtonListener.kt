/*
 * Handles a click on the dialog's action button, choosing by kind: 0 stands for the export files
 * dialog and any other value for the import/export dialog. The owner must be of the matching type,
 * or the cast throws.
 */
package presentation.exportfiles.ui

import android.view.View
import android.widget.Toast
import com.google.android.material.checkbox.MaterialCheckBox
import com.veldenex.homeorganizer.R
import base.BaseDialogFragment
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import databinding.ImportExportBinding
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog

class DialogButtonListener(
    private val owner: BaseDialogFragment,
    private val binding: ImportExportBinding,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The export files dialog does nothing on this click.
            0 -> owner as ExportFilesDialog
            else -> {
                with(owner as ImportExportDialog) {
                    // An import asks for confirmation first. With pendingCount at 0, the click
                    // only shows a warning and raises the count to 1, so the next click runs the
                    // import. Exports skip this step.
                    if (navArgs.value.operation == BackupOperation.IMPORT && pendingCount == 0) {
                        Toast.makeText(requireContext(), R.string.import_data_message_alert, Toast.LENGTH_LONG)
                            .show(); pendingCount++
                    } else viewModel.importExportData(
                        !((this@DialogButtonListener.binding.addPhotosCheckBox as MaterialCheckBox).isChecked)
                    )
                }
            }
        }
    }
}
