/*
 * Turns one UI state into visible effects on the main activity. The loading overlay follows the
 * loading flag, and queued error and user messages become snackbars. Each handled message is then
 * removed from the view model's state, so a later emission does not show it again. Only
 * FetchAccountAction and RestoreSessionAction errors and SignOutAction user messages produce a
 * snackbar; any other message is removed without being shown.
 */
package app.preferences.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.preferences.PreferenceData
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment
import app.messages.FetchAccountAction
import app.messages.RestoreSessionAction
import app.messages.SignOutAction
import utils.setLoadingOverlay
import app.util.FragmentHelpers
import utils.removeErrorMessage
import utils.removeUserMessage

class UiStateSideEffects(private val fragment: PreferencesFragment) {
    suspend operator fun invoke(uiState: UiState<PreferenceData>) {
        // Without a main activity the overlay is left untouched, but the messages below are still
        // removed.
        FragmentHelpers.getMainActivity(fragment)?.let { activity ->
            activity.setLoadingOverlay(uiState.loading, true)
        }

        uiState.errorMessages.forEach { errorMessage ->
            when (errorMessage) {
                // Both error kinds show the same account-load text on a warning-colored snackbar.
                FetchAccountAction, RestoreSessionAction -> {
                    FragmentHelpers.getMainActivity(fragment)?.let { activity ->
                        val snackbar = Snackbar.make(
                            ActivityCompat.requireViewById<View>(activity, android.R.id.content),
                            activity.getString(R.string.saved_entries_account_load_error),
                            Snackbar.LENGTH_SHORT
                        )

                        val backgroundColor = ColorStateList.valueOf(
                            ContextCompat.getColor(activity, R.color.warning_yellow)
                        )
                        snackbar.view.backgroundTintList = backgroundColor

                        val textColor = ContextCompat.getColor(activity, R.color.textPrimary)
                        // The message view is reached through the snackbar's first child; both
                        // casts assume that child is a SnackbarContentLayout and throw otherwise.
                        val textView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
                        textView.setTextColor(textColor)

                        snackbar.show()
                    }
                }
            }
            // Every error message is removed, whether it was displayed or not, so unmatched
            // messages do not stay queued in the state.
            fragment.viewModel.mutableUiState.removeErrorMessage(errorMessage)
        }

        uiState.userMessages.forEach { userMessage ->
            when (userMessage) {
                SignOutAction -> {
                    FragmentHelpers.getMainActivity(fragment)?.let { activity ->
                        Snackbar.make(
                            ActivityCompat.requireViewById<View>(activity, android.R.id.content),
                            activity.getString(R.string.preferences_sign_out_success),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            fragment.viewModel.mutableUiState.removeUserMessage(userMessage)
        }
    }
}
