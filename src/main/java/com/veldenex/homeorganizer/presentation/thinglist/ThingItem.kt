/*
 * Holds the display data for one listed thing. The storage and photo flags are computed from the
 * constructor values, and toString yields only the name.
 */
package com.veldenex.homeorganizer.presentation.thinglist

import tags.Tag

data class ThingItem(
    val id: Long,
    val name: String,
    val parentId: Long? = null,
    val fullPath: String = "",
    val highlighted: Boolean = false,
    val objects: Int = 0,
    val containers: Int = 0,
    val order: Int = 0,
    val photoPath: String? = null,
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val visuallyStorage: Boolean = false,
    val level: Int? = null,
    val barcode: String? = null,
    val tags: List<Tag> = emptyList(),
) {
    /**
     * Set once at construction; objects = 0 and containers = 2 give true, and all-zero counts give
     * true only if visuallyStorage is set.
     */
    val isStorage: Boolean = objects > 0 || containers > 0 || visuallyStorage
    /**
     * Both a null path and a blank path give false.
     */
    val hasPhotoPath: Boolean = !photoPath.isNullOrBlank()

    override fun toString(): String {
        return name
    }
}
