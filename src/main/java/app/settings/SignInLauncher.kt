/*
 * Starts sign-in for a context. It resolves the hosting activity and asks GoogleAuthorizer for a
 * result. A token or the fixed string "Error" goes to onResult, while a pending intent goes to the
 * activity-result launcher.
 */
package app.settings

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.util.findActivity

class SignInLauncher(
    private val context: Context,
    private val onResult: (String) -> Unit,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
) {
    suspend fun signIn() {
        // The !! throws if findActivity returns null.
        val activity = context.findActivity()!!
        when (val result = GoogleAuthorizer.authorize(activity)) {
            is AlreadySignedIn -> onResult(result.token)
            is SignInError -> onResult("Error")
            is SignInSuccess -> launcher.launch(
                IntentSenderRequest.Builder(result.intent.intentSender).build()
            )
        }
    }
}
