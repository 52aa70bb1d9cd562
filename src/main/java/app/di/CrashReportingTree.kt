package app.di

import android.util.Log
import errors.IgnoredException
import logging.LogTree
import reporting.ServiceHolder
import tasks.ErrorTask

class CrashReportingTree(
    @JvmField val holder: ServiceHolder,
) : LogTree() {
    override fun log(priority: Int, message: String, t: Throwable?) {
        // Only errors are reported; all other priorities are dropped.
        when (priority) {
            Log.VERBOSE, Log.DEBUG -> Unit
            Log.ERROR -> {
                // Errors without a throwable and IgnoredException instances are never reported.
                if (t != null && t !is IgnoredException) {
                    // Reporting runs on the task queue's executor rather than on the logging
                    // thread.
                    holder.services.taskQueue.executor.execute(
                        ErrorTask(
                            services = holder.services,
                            requestKind = 14,
                            t = t,
                        ),
                    )
                }
            }
            else -> Unit
        }
    }
}
