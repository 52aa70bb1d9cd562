/*
 * Thing with counts, tree data and tag ids; two flags derive from the counts.
 */
package com.veldenex.homeorganizer.domain.model

data class ThingDomain(
    val id: Long = 0L,
    val name: String,
    val parentId: Long? = null,
    val fullPath: String = "",
    val order: Int = 0,
    val objects: Int = 0,
    val containers: Int = 0,
    val photoPath: String? = null,
    val visuallyStorage: Boolean = false,
    val level: Int = 0,
    val barcode: String? = null,
    val tagIds: List<Long> = emptyList()
) {
    val hasContent: Boolean
        get() = objects > 0

    /**
     * Unlike hasContent, this is also true when only containers or visuallyStorage is set.
     */
    val isStorage: Boolean
        get() = objects > 0 || containers > 0 || visuallyStorage
}
