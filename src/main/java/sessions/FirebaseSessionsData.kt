/*
 * Value holder for a session id, which is allowed to be null.
 */
package sessions

public data class FirebaseSessionsData(
    val sessionId: String?,
)
