package navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Back for a screen that undoes its own steps first: [onBack] handles one step and returns true,
 * or returns false when the screen has nothing left to undo, and back then goes on to the activity
 * (leaving the screen or the app). [onCancelled] hears of a back gesture that was given up.
 */
class BackPressedCallback(
    private val onBack: () -> Boolean,
    private val onCancelled: () -> Unit,
    private val fragment: Fragment,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // True means the screen took this press itself, so nothing else sees it.
        if (onBack()) return
        // Passes this back press on, without this callback, to whatever handles it next
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        // Turned back on at once, so the next back press reaches onBack again.
        isEnabled = true
    }

    override fun handleOnBackCancelled() {
        onCancelled()
    }
}
