package session

/** Makes a new [Session] on each call. */
fun interface SessionSource {
    /**
     * Each call returns a fresh session; callers don't share one.
     */
    fun newSession(): Session
}
