package app.ui2

/**
 * Drive storage shown on the profile card, in bytes; an unlimited account has Long.MAX_VALUE as
 * its total.
 */
data class QuotaUsage(val usedBytes: Long, val totalBytes: Long)
