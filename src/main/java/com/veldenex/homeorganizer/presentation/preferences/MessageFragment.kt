package com.veldenex.homeorganizer.presentation.preferences

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldenex.homeorganizer.R

/**
 * Asks the user to confirm an action of the preferences screen, e.g. deleting all data. Confirming
 * sends an empty fragment result under the request key the screen passed; cancelling sends none.
 */
class MessageFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog is shown without arguments.
        val args = requireArguments()
        // A missing key becomes the empty string, and the result then goes to listeners of that
        // key.
        val requestKey = args.getString(ARG_REQUEST_KEY).orEmpty()
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(R.string.confirm) { _, _ -> setFragmentResult(requestKey, Bundle()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val ARG_REQUEST_KEY = "requestKey"
        const val ARG_MESSAGE = "message"
    }
}
