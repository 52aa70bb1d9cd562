/*
 * Record of one tag: numeric id, name and integer colour id.
 */
package com.veldenex.homeorganizer.domain.model

data class TagBackup(
    val id: Long,
    val name: String,
    val colorId: Int
)
