package app.domain

/**
 * Drive storage as about.get reports it, in bytes; [total] is null when the account has no limit.
 */
data class DriveQuota(val total: Long?, val used: Long)
