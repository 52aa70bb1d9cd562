package com.veldenex.homeorganizer.data.local.dao

import com.veldenex.homeorganizer.data.model.local.TagEntity
import kotlinx.coroutines.flow.Flow

/**
 * The tag table's functions as Room's @Dao source declares them; [app.continuation.TagDao] is
 * their generated implementation.
 */
interface TagDao {
    /** Every tag, emitted again after each write to the table. */
    fun getAll(): Flow<List<TagEntity>>

    /** Inserts a new tag and returns its id. */
    suspend fun insert(tag: TagEntity): Long

    /** Inserts the tag, or updates the row when its id exists. */
    suspend fun update(tag: TagEntity)

    /** Writes every tag as [update] does, in one transaction. */
    suspend fun insertAll(tags: List<TagEntity>)

    suspend fun deleteAll()

    /**
     * Deletes only the tag row; its links are separate rows in ThingTagCrossRef.
     */
    suspend fun deleteById(tagId: Long)

    /**
     * The name comes before the id here, unlike ThingDao.updateName, whose id comes first.
     */
    suspend fun updateName(name: String, tagId: Long)
}
