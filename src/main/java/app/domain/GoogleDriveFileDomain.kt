/*
 * Immutable record pairing a file's id, name, description and size with its creation DateTime.
 */
package app.domain

import com.google.api.client.util.DateTime

data class GoogleDriveFileDomain(
    val id: String,
    val name: String,
    val description: String,
    val size: Long,
    val createdTime: DateTime,
)
