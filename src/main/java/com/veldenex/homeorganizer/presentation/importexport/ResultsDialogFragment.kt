package com.veldenex.homeorganizer.presentation.importexport

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldenex.homeorganizer.R

/**
 * Shown after a restore from a backup file has finished (R.id.resultsDialogFragment).
 */
class ResultsDialogFragment : DialogFragment() {
    /**
     * The OK button has no listener, so tapping it only dismisses. The texts come from resources,
     * so nothing needs saving on recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.import_export_results_title)
            .setMessage(R.string.import_export_results_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
