/*
 * Holds one path entry's id, name and last-child flag.
 */
package com.veldenex.homeorganizer.presentation.thinglist

data class PathItem(
    val id: Long,
    val name: String,
    val isLastChild: Boolean,
)
