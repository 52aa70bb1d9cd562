package app.support2

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Dialogs that screens show over themselves. */
object DialogUtils {
    /**
     * Asks the user to confirm [message]; [onConfirm] runs only when the positive button is
     * pressed, and cancelling or dismissing does nothing.
     */
    fun showConfirmDialog(fragment: Fragment, message: String, onConfirm: () -> Any?) {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows [message] with an OK button, which closes it and runs [onClose]. */
    fun showDialog(fragment: Fragment, message: String, onClose: () -> Any?) {
        // With no negative button the dialog can still be dismissed by back or by touching
        // outside, and then onClose does not run.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }
            .show()
    }
}
