/*
 * Handles clicks for several screens and picks the action and the target's type by kind. Kind 0
 * clears a search field, 1 runs an upload continuation, 2 toggles password visibility, and 3
 * starts a file export. Any other kind opens a file picker when the dialog is in import mode.
 */
package app.textinput.start

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.viewModelScope
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesData
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import importexport.ImportExportDialogArgs
import kotlinx.coroutines.launch

class ClickActionListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val field = target as SearchTextField
                val editText = field.editText
                if (editText != null) {
                    // The text is cleared in place, and then the field recomputes its icon to
                    // match the now empty content.
                    editText.text?.clear()
                    field.refreshIconState()
                }
            }
            1 -> (target as UploadBackupContinuation).perform()
            2 -> {
                val field = target as PasswordField
                val editText = field.editText
                if (editText != null) {
                    // Swapping the transformation method can move the cursor, so the selection end
                    // is saved and restored. A negative value means there is no selection and is
                    // skipped.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    field.refreshIconState()
                }
            }
            3 -> {
                val dialog = target as ExportFilesDialog
                val model = dialog.viewModel
                // The cast assumes the current state holds ExportFilesData, and any other state
                // throws.
                val data = (model.uiState.value as UiState<*>).data as ExportFilesData
                if (data.isDisclaimerChecked && !data.isExportInProgress) {
                    // Any earlier export job is cancelled before the new one is stored, so only
                    // one launched job is tracked at a time.
                    model.exportJob?.cancel(null)
                    model.exportJob = model.viewModelScope.launch(model.dispatcher) {
                        model.exportFiles()
                    }
                }
            }
            else -> {
                val dialog = target as ImportExportDialog
                val args: ImportExportDialogArgs = dialog.args
                if (args.operation == BackupOperation.IMPORT) {
                    dialog.pickFileLauncher.launch("*/*")
                }
            }
        }
    }
}
