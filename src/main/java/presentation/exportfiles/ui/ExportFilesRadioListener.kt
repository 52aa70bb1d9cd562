/*
 * Copies the radio choice into the view model state. Only the all-objects button gives
 * includeAllObjects true, and any other checked id gives false.
 */
package presentation.exportfiles.ui

import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import databinding.ImportExportBinding
import kotlinx.coroutines.flow.update

class ExportFilesRadioListener(private val dialog: ExportFilesDialog, private val binding: ImportExportBinding) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val includeAllObjects = checkedId == (binding.allObjectsRadioButton as MaterialRadioButton).id
        // The state renderer maps this flag back to radio child 1 for true and child 0 for false.
        dialog.viewModel.uiStateFlow.update { state ->
            state.copy(data = state.data.copy(includeAllObjects = includeAllObjects))
        }
    }
}
