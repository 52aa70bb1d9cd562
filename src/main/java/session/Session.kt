package session

/** A unit of work that is prepared, then started (see app.support2.prepareSession). */
interface Session {
    /**
     * Called before start, never after it.
     */
    fun prepare()

    /**
     * Runs the work once prepare has been called.
     */
    fun start()
}
