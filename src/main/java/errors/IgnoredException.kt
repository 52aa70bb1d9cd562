package errors

/**
 * An error that is logged but not sent to crash reporting (CrashReportingTree skips it).
 */
open class IgnoredException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
