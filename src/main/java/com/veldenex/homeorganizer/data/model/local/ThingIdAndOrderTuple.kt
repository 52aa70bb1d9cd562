/*
 * Partial ThingEntity row holding only the id and order columns.
 */
package com.veldenex.homeorganizer.data.model.local

import androidx.room.ColumnInfo

data class ThingIdAndOrderTuple(

	@ColumnInfo(name = "id")
	val id: Long,

	@ColumnInfo(name = "order")
	val order: Int
)
