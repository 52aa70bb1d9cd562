/*
 * Failure result carrying a message, printed by toString as Error(message=...).
 */
package app.settings

data class SignInError(val message: String): SignInResult {
    override fun toString(): String = "Error(message=$message)"
}
