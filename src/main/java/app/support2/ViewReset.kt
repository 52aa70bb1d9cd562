package app.support2

import android.view.View
import databinding.ImportExportBinding

/**
 * loadBackupButton is hidden twice; startButton is the only view left visible.
 */
fun ImportExportBinding.hideViews() {
	loadBackupButton.visibility = View.GONE; disclaimerCheckbox.visibility = View.GONE
	progressIndicator.visibility = View.GONE; tvHint.visibility = View.GONE
	// Clearing the status text drops any message left over.
	addPhotosCheckBox.visibility = View.GONE; statusText.text = ""
	loadBackupButton.visibility = View.GONE; startButton.visibility = View.VISIBLE
	fileTypeToggleGroup.visibility = View.GONE
	optionsRadioGroup.visibility = View.GONE
}
