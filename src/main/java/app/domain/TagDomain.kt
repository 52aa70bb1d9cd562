/*
 * Immutable tag record of a numeric id, a name and a colorBasicId integer.
 */
package app.domain

data class TagDomain(
    val id: Long,
    val name: String,
    val colorBasicId: Int,
)
