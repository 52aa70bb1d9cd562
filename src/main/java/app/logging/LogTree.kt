package app.logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

abstract class LogTree {
    /**
     * Each thread has its own value, so a tag set on one thread never affects messages logged on
     * another.
     */
    val pendingTag = ThreadLocal<String?>()
    open fun debug(message: String?, vararg args: Any?) {
        log(Log.DEBUG, null, message, *args)
    }

    open fun error(t: Throwable?) {
        log(Log.ERROR, t, null)
    }

    /**
     * Write a log message to its destination. Called for all level-specific methods by default.
     *
     * @param priority Log level. See [Log] for constants.
     * @param message Explicit or synthetic log message to write.
     * @param t Accompanying exceptions. May be null.
     */
    abstract fun writeLog(priority: Int, message: String, t: Throwable?)

    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        var message = message
        if (message == null || message.isEmpty()) {
            if (t == null) {
                pendingTag.remove()
                return  // Swallow message if it's null or empty and there's no throwable.
            }
            // With no message, the stack trace alone becomes the text.
            message = getStackTraceString(t)
        } else {
            if (args.isNotEmpty()) {
                // Formats only when args are given, so a message containing % with no args is
                // written unchanged.
                message = String.format(message, *args)
            }
            if (t != null) {
                // The trace follows the message after a newline.
                message += "\n" + getStackTraceString(t)
            }
        }

        try {
            writeLog(priority, message, t)
        } finally {
            // Consume the tag after writing so that it only applies to a single message.
            pendingTag.remove()
        }
    }

    private fun getStackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        // autoFlush is off, so the flush below is needed before the buffer is read.
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }
}
