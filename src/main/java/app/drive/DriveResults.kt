package app.drive

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The result of a cloud drive call that hands back nothing but success or failure. */
typealias EmptyResult = Result<Unit>

/**
 * Like runCatching, but a cancelled coroutine stays cancelled: CancellationException is rethrown
 * instead of becoming a failed result. Failures are logged.
 */
inline fun <T> runResultCatching(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrown, so a cancelled caller is not turned into a failed Result.
        throw e
    } catch (e: Exception) {
        logError(e)
        // Only Exception is caught; an Error such as OutOfMemoryError still propagates.
        Result.failure(e)
    }

/** Runs blocking network or file work on the IO dispatcher. */
suspend fun <T> runOnIo(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

fun logError(e: Throwable) = Timber.e(e)

fun logDebug(message: String) = Timber.d(message)

fun logInfo(message: String?) = Timber.i(message)
