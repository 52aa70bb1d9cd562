/*
 * Wraps a single description string as an immutable options value.
 */
package app.domain

data class DriveFileOptions(val description: String)
