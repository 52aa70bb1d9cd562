/*
 * Result holding the pending intent to launch, printed by toString as Success(intent=...).
 */
package app.settings

import android.app.PendingIntent

data class SignInSuccess(val intent: PendingIntent): SignInResult {
    override fun toString(): String = "Success(intent=$intent)"
}
