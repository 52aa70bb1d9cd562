/*
 * Pairs a used amount that must be present with a total that may be null.
 */
package app.domain

data class SpacingInfo(val total: Long?, val used: Long)
