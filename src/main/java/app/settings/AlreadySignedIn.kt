/*
 * Result for an authorization that came back with an access token already granted.
 */
package app.settings

data class AlreadySignedIn(val token: String): SignInResult
