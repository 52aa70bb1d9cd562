package app.domain

/**
 * Why the last cloud drive call failed. The values are exceptions so that they can also travel as
 * the failure of a Result.
 */
sealed class LoginStateValue : Exception()

/** A call was made without a signed-in Drive client. */
data object LoggedOut : LoginStateValue()

/** HTTP 401: the token is missing, expired or revoked. */
data object ErrorUnauthorized : LoginStateValue()

/** HTTP 403: the token lacks the scope, or the quota is exhausted. */
data object ErrorForbidden : LoginStateValue()

/** HTTP 404: the file or folder is gone. */
data object ErrorNotFound : LoginStateValue()

/** HTTP 429: too many requests. */
data object ErrorRateLimited : LoginStateValue()

/** HTTP 500, 502, 503 or 504. */
data object ErrorServerUnavailable : LoginStateValue()

/** Any other failure. */
data object ErrorGeneric : LoginStateValue()
