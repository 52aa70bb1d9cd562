package app.log

import timber.log.Timber

/** The app's log, written through Timber to the trees the application plants. */
object Logger {
    /**
     * Logged at debug level.
     */
    fun log(message: String) = Timber.d(message)

    /**
     * Logged at error level, with its stack trace.
     */
    fun log(throwable: Throwable) = Timber.e(throwable)
}
