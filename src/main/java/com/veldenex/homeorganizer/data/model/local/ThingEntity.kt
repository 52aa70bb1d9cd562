/*
 * Room table of things arranged as a tree: a row can name a parent row in the same table, and
 * deleting a row cascades down to all its descendants.
 */
package com.veldenex.homeorganizer.data.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A null parentId passes the self-referencing foreign key, so that row is a root; the index on
 * parentId speeds child lookups and cascade deletes.
 */
@Entity(
	foreignKeys = [
		ForeignKey(
			entity = ThingEntity::class,
			parentColumns = ["id"],
			childColumns = ["parentId"],
			onDelete = ForeignKey.CASCADE
		)
	],
	indices = [Index("parentId")]
)
data class ThingEntity(
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "id")
	val id: Long = 0,

	@ColumnInfo(name = "name")
	val name: String,

	//Would be null in the case of top level thing
	@ColumnInfo(name = "parentId")
	val parentId: Long? = null,

	@ColumnInfo(name = "order")
	val order: Int = 0,

	@ColumnInfo(name = "photoPath")
	val photoPath: String? = null,

	@ColumnInfo(name = "visuallyStorage")
	val visuallyStorage: Boolean = false,

	@ColumnInfo(name = "barcode")
	val barcode: String = ""
)
