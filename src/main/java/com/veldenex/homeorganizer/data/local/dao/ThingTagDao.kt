package com.veldenex.homeorganizer.data.local.dao

import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef
import kotlinx.coroutines.flow.Flow

/**
 * The thing-tag link table's functions as Room's @Dao source declares them;
 * [app.continuation.ThingTagDao] is their generated implementation, and the bodies of the
 * transactions are in [app.util.ThingTagQueries].
 */
interface ThingTagDao {
    /** Every link, emitted again after each write to the table. */
    fun observeThingTagCrossRefs(): Flow<List<ThingTagCrossRef>>

    /** Links every thing to every tag. */
    suspend fun insertLinks(thingIds: ArrayList<Long>, tagIds: List<Long>)

    /** Removes the links between these things and these tags. */
    suspend fun deleteLinks(thingIds: ArrayList<Long>, tagIds: List<Long>)

    /** Replaces the links of one thing by links to [tagIds]. */
    suspend fun replaceTagsForThing(thingId: Long, tagIds: List<Long>)

    /**
     * Inserts each given link as one row.
     */
    suspend fun insertAll(crossRefs: List<ThingTagCrossRef>)

    /**
     * Removes every link, so afterwards no thing has a tag.
     */
    suspend fun deleteAll()

    /**
     * The ids of the tags linked to [thingId]; the list is empty when it has none.
     */
    suspend fun getTagsForThing(thingId: Long): List<Long>
}
