/*
 * Join table that links things to tags, many to many.
 */
package com.veldenex.homeorganizer.data.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key rejects a duplicate thing–tag pair; thingId is stored in column id.
 */
@Entity(
	primaryKeys = ["id", "tagId"],
	indices = [Index("id"), Index("tagId")],
)
data class ThingTagCrossRef(
	@ColumnInfo(name = "id")
	val thingId: Long,
	@ColumnInfo(name = "tagId")
	val tagId: Long
)
