package app.ui.cloudlambdas

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.veldenex.homeorganizer.R

/**
 * Tells the user that the Google Drive sign-in did not complete, in a snackbar; returns once the
 * snackbar closes.
 */
suspend fun showSignInError(snackbarHostState: SnackbarHostState, context: Context) {
    // showSnackbar suspends until the snackbar is dismissed or times out, so the caller resumes
    // only after that.
    snackbarHostState.showSnackbar(context.getString(R.string.sign_in_required))
}
