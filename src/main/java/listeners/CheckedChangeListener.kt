package listeners

import com.google.android.material.checkbox.MaterialCheckBox
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import kotlinx.coroutines.flow.update

/**
 * Passes the export files dialog's disclaimer checkbox to its view model: only the checked state
 * counts as accepted, so the export can start.
 */
class CheckedChangeListener(private val dialog: ExportFilesDialog) : MaterialCheckBox.OnCheckedStateChangedListener {
    /**
     * Only STATE_CHECKED counts as accepted; unchecked and indeterminate both clear the flag.
     */
    override fun onCheckedStateChangedListener(checkBox: MaterialCheckBox, state: Int) {
        // update swaps the whole state in one step, keeping every other field of the data.
        dialog.viewModel.uiStateFlow.update {
            it.copy(data = it.data.copy(isDisclaimerChecked = state == MaterialCheckBox.STATE_CHECKED))
        }
    }
}
