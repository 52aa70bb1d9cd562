package app.domain

/**
 * Where the cloud drive session stands: not signed in, signing in, or [LoggedIn] with the account
 * and quota that could be read.
 */
sealed interface AuthState

/** No session: never signed in, signed out, or a sign-in that failed. */
data object Idle : AuthState

/** A sign-in is running. */
data object Loading : AuthState
