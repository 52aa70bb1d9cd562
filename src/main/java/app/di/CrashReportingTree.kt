/*
 * Sends error-level log calls that carry a throwable to Crashlytics, except IgnoredException;
 * every other priority is dropped.
 */
package app.di

import android.util.Log
import errors.IgnoredException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree(
    @JvmField val holder: FirebaseCrashlytics,
) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.VERBOSE, Log.DEBUG -> Unit
            Log.ERROR -> {
                // A message logged at error level without a throwable is dropped.
                if (t != null && t !is IgnoredException) {
                    holder.recordException(t)
                }
            }
            else -> Unit
        }
    }
}
