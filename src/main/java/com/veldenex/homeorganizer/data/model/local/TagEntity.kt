package com.veldenex.homeorganizer.data.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * tagId 0 lets Room autogenerate the key on insert.
 */
@Entity
data class TagEntity(

	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "tagId")
	val tagId: Long = 0,

	@ColumnInfo(name = "tagName")
	val tagName: String,

	@ColumnInfo(name = "basicColor", defaultValue = "-1")
	val basicColor: Int = -1 // todo save color from view attrs.tagBasicColor
)
