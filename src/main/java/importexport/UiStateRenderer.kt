/*
 * Applies one UiState snapshot to the import/export dialog's views, then consumes its one-shot
 * errors and messages. Each error becomes a toast, and each message becomes a share, a navigation
 * or a label change. Every item is passed back to the view model's clearError or clearMessage
 * after it is handled, so a later emission does not repeat it.
 */
package importexport

import android.widget.Toast
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.ImportExportError
import com.veldenex.homeorganizer.core.presentation.ImportExportMessage
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.importexport.ImportExportData
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import androidx.appcompat.content.res.AppCompatResources
import com.veldenex.homeorganizer.app.util.shareFile
import kotlin.math.min

class UiStateRenderer(private val dialog: ImportExportDialog) {

    suspend operator fun invoke(state: UiState<ImportExportData>) {
        // This throws NullPointerException once the view is destroyed; the launchers only collect
        // while the view lifecycle is at least STARTED.
        val binding = dialog.binding!!
        binding.startButton.isEnabled = state.data.proceedButtonEnabled
        binding.loadBackupButton.isVisible = state.data.showLoadBackupButton
        // While processingBackup is set, the label is blanked, the progress indicator is shown,
        // the dialog is made non-cancelable and the status text is revealed.
        binding.startButton.text = if (state.data.processingBackup) {
            ""
        } else {
            dialog.getString(R.string.import_export_proceed_button)
        }
        binding.progressIndicator.isVisible = state.data.processingBackup
        binding.loadBackupButton.icon = if (state.data.importBackupUri != null)
            AppCompatResources.getDrawable(dialog.requireContext(), R.drawable.baseline_close_24) else null
        // With a backup chosen, the left padding becomes 70% of the right padding, so a right
        // padding of 40px gives a left padding of 28px. It is always derived from paddingRight, so
        // repeated renders do not shrink it further.
        binding.loadBackupButton.setPadding(
            if (state.data.importBackupUri != null)
                (binding.loadBackupButton.paddingRight * 0.7).toInt()
            else
                binding.loadBackupButton.paddingRight,
            binding.loadBackupButton.paddingTop,
            binding.loadBackupButton.paddingRight,
            binding.loadBackupButton.paddingBottom
        )
        binding.addPhotosCheckBox.isChecked = state.data.addPhotos
        binding.addPhotosCheckBox.isVisible = state.data.showIncludePhotos
        // Shows at most the first 20 characters, so a 25-character name is cut to 20. Both the URI
        // and importedFileName must be non-null.
        binding.loadBackupButton.text = if (state.data.importBackupUri != null && state.data.importedFileName != null) {
            state.data.importedFileName.substring(0, min(20, state.data.importedFileName.length))
        } else {
            dialog.getString(R.string.import_export_import_backup_button)
        }
        dialog.isCancelable = !state.data.processingBackup
        binding.statusText.isVisible = state.data.processingBackup
        binding.disclaimerCheckbox.isVisible = state.data.acceptExportVisible
        state.errorMessages.forEach { importError ->
            val errorResId = when (importError as? ImportExportError) {
                ImportExportError.NoBackupFile -> R.string.backupfile_manager_no_file
                ImportExportError.InvalidBackup ->
                    R.string.import_export_message_invalid_backup_file
                ImportExportError.ExportFailed -> {
                    // An export failure also clears the chosen import URI before its toast is
                    // shown.
                    dialog.viewModel.setImportBackupUri(null)
                    R.string.import_export_message_export_failed
                }
                ImportExportError.ImportFailed ->
                    R.string.import_export_message_import_failed
                // Errors that are not ImportExportError land here: no toast is shown, but they are
                // still cleared.
                null -> null
            }
            errorResId?.let {
                Toast.makeText(dialog.requireContext(), dialog.getString(it), Toast.LENGTH_SHORT).show()
            }
            dialog.viewModel.clearError(importError)
        }
        state.userMessages.forEach { importExportMessage ->
            when (val message = importExportMessage as? ImportExportMessage) {
                is ImportExportMessage.OnFileCreated -> {
                    shareFile(
                        dialog,
                        message.file
                    )
                    dialog.findNavController().popBackStack()
                }
                is ImportExportMessage.OnImagesSizeCalculated -> {
                    // A size such as "1.6mb" gives the label plus " (1.6mb)"; a null size leaves
                    // the label unchanged.
                    binding.addPhotosCheckBox.text = String.format(
                        "%s%s",
                        dialog.getString(R.string.import_export_add_photos_check),
                        message.size?.let { " ($it)" }.orEmpty()
                    )
                }
                ImportExportMessage.NavigateToResults -> {
                    dialog.findNavController()
                        .navigate(R.id.resultsDialogFragment, Bundle())
                }
                null -> Unit
            }
            dialog.viewModel.clearMessage(importExportMessage)
        }
    }
}
