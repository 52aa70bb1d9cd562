/*
 * An AuthState whose login info and quota usage may each be null.
 */
package app.domain

import app.ui2.QuotaUsage

data class LoggedIn(val info: LoginInfo?, val quota: QuotaUsage?) : AuthState
