/*
 * Draws one export UI state onto the dialog's views, then handles its one-shot errors and
 * messages. It reselects the scope radio button, the file type toggle and the disclaimer box, and
 * sets the start button's enabled state, label and progress indicator. It then shows each error as
 * a toast and acts on each created-file message. Every item is consumed from the view model state
 * so a later emission does not handle it again.
 */
package presentation.exportfiles.ui

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.app.util.consumeError
import com.veldenex.homeorganizer.app.util.consumeUserMessage
import com.veldenex.homeorganizer.app.util.shareFile
import com.veldenex.homeorganizer.core.presentation.ExportFilesError
import com.veldenex.homeorganizer.core.presentation.ExportFilesMessage
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.core.presentation.components.SingleCheckIconMaterialButtonToggleGroup
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesData
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import kotlinx.coroutines.flow.FlowCollector

class ExportFilesStateRenderer(private val dialog: ExportFilesDialog) :
    FlowCollector<UiState<ExportFilesData>> {
    /**
     * binding!! throws if the view binding is null when a state arrives.
     */
    override suspend fun emit(value: UiState<ExportFilesData>) = with(dialog.binding!!) {
        with(optionsRadioGroup as android.widget.RadioGroup) {
            (getChildAt(if (value.data.includeAllObjects) 1 else 0) as? android.widget.RadioButton)?.isChecked =
                true
        }
        with(fileTypeToggleGroup as SingleCheckIconMaterialButtonToggleGroup) {
            (getChildAt(value.data.exportFileType.position) as? Button)?.let { check(it.id) }
        }
        (disclaimerCheckbox as MaterialCheckBox).isChecked = value.data.isDisclaimerChecked
        with(startButton as MaterialButton) {
            isEnabled = value.data.isStartButtonEnabled
            (progressIndicator as CircularProgressIndicator).visibility =
                if (value.data.isExportInProgress) View.VISIBLE else View.GONE
            // The label is emptied while exporting, so the button shows no text while the progress
            // indicator is visible.
            text = if (value.data.isExportInProgress) "" else dialog.getString(R.string.start_export)
        }
        value.errorMessages.forEach {
            Toast.makeText(
                dialog.requireContext(), when (it as? ExportFilesError.Failure) {
                    ExportFilesError.Failure.Default -> dialog.getString(R.string.error_exporting_files)
                    null -> dialog.getString(R.string.error_exporting_files)
                }, Toast.LENGTH_SHORT
            ).show(); dialog.viewModel.uiStateFlow.consumeError(it)
        }; value.userMessages.forEach {
            when (it as? ExportFilesMessage) {
                is ExportFilesMessage.OnFileCreated -> {
                    // A created file is handed to the share helper with its uri, and popping the
                    // back stack then closes the dialog.
                    shareFile(dialog, (it as ExportFilesMessage.OnFileCreated).uri); dialog.findNavController()
                        .popBackStack()
                }
                else -> Unit
            }; dialog.viewModel.uiStateFlow.consumeUserMessage(it)
        }
    }
}
