package app.support2

import android.view.View
import databinding.ImportExportBinding

/**
 * btLoad is hidden twice; btStart is the only view left visible.
 */
fun ImportExportBinding.hideViews() {
	btLoad.visibility = View.GONE; cbAcceptExport.visibility = View.GONE
	pbStart.visibility = View.GONE; tvHint.visibility = View.GONE
	// Clearing the status text drops any message left over.
	cbIncludePhotos.visibility = View.GONE; tvStatus.text = ""
	btLoad.visibility = View.GONE; btStart.visibility = View.VISIBLE
	tbgSelector.visibility = View.GONE
	rgIncludeContainers.visibility = View.GONE
}
