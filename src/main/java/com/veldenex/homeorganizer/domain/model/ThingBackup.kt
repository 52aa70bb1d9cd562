/*
 * Record of one thing; parentId, photoPath and barcode may be null.
 */
package com.veldenex.homeorganizer.domain.model

data class ThingBackup(
    val id: Long,
    val name: String,
    val parentId: Long? = null,
    val order: Int,
    val photoPath: String? = null,
    val barcode: String? = null
)
