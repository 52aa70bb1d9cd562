/*
 * Requests Google authorization for Drive app-data, Drive file, and the user's email and profile
 * scopes, and turns the outcome into a SignInResult. An outcome that needs user resolution and
 * carries a pending intent becomes SignInSuccess. One with no resolution and an access token
 * becomes AlreadySignedIn. Anything else, including a thrown exception, becomes SignInError.
 */
package app.settings

import android.app.Activity
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.tasks.await

object GoogleAuthorizer {
    val SCOPES = listOf(
        Scope("https://www.googleapis.com/auth/drive.appdata"),
        Scope("https://www.googleapis.com/auth/drive.file"),
        Scope("https://www.googleapis.com/auth/userinfo.email"),
        Scope("https://www.googleapis.com/auth/userinfo.profile")
    )

    suspend fun authorize(activity: Activity): SignInResult {
        return try {
            val request = AuthorizationRequest.builder()
                .setRequestedScopes(SCOPES)
                .build()

            // Google Identity is not rebuilt here: the authorization goes to its stand-in.
            val authResult = AuthorizationStandIn.authorize(request)
                .await()
            val pendingIntent = authResult.pendingIntent
            val token = authResult.accessToken
            if (authResult.hasResolution() && pendingIntent != null) {
                SignInSuccess(pendingIntent)
            } else if (!authResult.hasResolution() && token != null) {
                AlreadySignedIn(token)
            } else {
                // Reached, for example, when a resolution is needed but no pending intent came
                // back, or when neither a resolution nor a token is present.
                SignInError("Error signing in")
            }
        } catch (e: Exception) {
            // Any exception, including one surfaced by await, is reported with its message, or
            // with the generic text when the message is null.
            SignInError(e.message ?: "Error signing in")
        }
    }
}
