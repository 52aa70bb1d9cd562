package app.drive

import timber.log.Timber
import kotlin.jvm.internal.Ref

class CounterRetryContinuation( val counter: Ref.IntRef, val executed50: Ref.BooleanRef, val appContext: AppContext
) {
    /**
     * The flag stays false during the call so a concurrent run skips it, e.g. at 60, 70 and 80.
     */
    suspend fun run(originalValue: Int) {
        // Past 50 and on every tenth value, run the call unless one is already running.
        if (counter.element> 50&&executed50.element&&counter.element%10==0) {
            executed50.element = false
            try {
                appContext.requestReview()
            } catch (e: Exception) {
                Timber.e(e)
            }
            executed50.element = true
        }
            // Restored whether or not the call ran.
            counter.element= originalValue

    }

}
