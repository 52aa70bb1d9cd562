/*
 * Reacts to check changes in a MaterialButtonToggleGroup in one of two ways chosen by mode: mode 0
 * restyles the buttons of a SingleCheckIconMaterialButtonToggleGroup, and any other mode passes
 * the picked export format to an ExportFilesDialog's view model. Target is cast on every callback,
 * so it must match the mode or a ClassCastException is thrown.
 */
package app.ui.compose

import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.components.SingleCheckIconMaterialButtonToggleGroup
import com.veldenex.homeorganizer.presentation.common.ExportFileType
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog

class ToggleCheckedListener(private val mode: Int, private val target: Any) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val self = target as SingleCheckIconMaterialButtonToggleGroup
                // Uncheck events are ignored, so styling changes only when some button becomes
                // checked.
                if (isChecked) {
                    // Only the checked button shows the check icon and the wider right padding
                    (0 until group.childCount).map { group.getChildAt(it) as? MaterialButton }.forEach { materialButton ->
                        val isCheckedTheMaterialButton = materialButton?.id == checkedId

                        val icon = if (isCheckedTheMaterialButton) ContextCompat.getDrawable(self.context, 2131165364) else null
                        // Padding comes from the target group, not each button; unchecked buttons
                        // get the group's left padding on the right too.
                        val iconRightPadding = if (isCheckedTheMaterialButton) self.resources.getDimensionPixelSize(2131100181) else self.paddingLeft
                        materialButton?.icon = icon
                        materialButton?.setPadding(
                            self.paddingLeft,
                            self.paddingTop,
                            iconRightPadding,
                            self.paddingBottom
                        )
                    }
                }
            }
            else -> {
                val self = target as ExportFilesDialog
                // Unchecking leaves the stored export type unchanged.
                if (isChecked) {
                    // Any other checked id is ignored.
                    when (checkedId) {
                        R.id.btnExcel -> self.viewModel.setExportFileType(ExportFileType.EXCEL)
                        R.id.btnPdf -> self.viewModel.setExportFileType(ExportFileType.PDF)
                        R.id.btnTxt -> self.viewModel.setExportFileType(ExportFileType.TXT)
                    }
                }
            }
        }
    }

}
