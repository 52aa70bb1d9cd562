package app.trace

import timber.log.Timber

/**
 * Logs errors that the caller has caught and handled; the planted crash-reporting tree forwards
 * them.
 */
object Logger2 {
    /**
     * With no Timber tree planted, this call does nothing.
     */
    fun logError(e: Throwable) {
        Timber.e(e)
    }
}
