package com.veldenex.homeorganizer.data.local.dao

import app.domain.ThingEditFields
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.data.model.local.ThingIdAndOrderTuple
import kotlinx.coroutines.flow.Flow

/**
 * The thing table's functions as Room's @Dao source declares them. [app.continuation.ThingDao] is
 * their generated implementation and the type the app passes around; the functions below the
 * plain queries run as one transaction each, with their bodies in [app.util.ThingTreeQueries].
 */
interface ThingDao {
    /** Things whose parent is [parentId]; a null id gives the top-level things. */
    suspend fun getChildren(parentId: Long?): List<ThingEntity>

    /**
     * Null when no thing has [id].
     */
    suspend fun getThing(id: Long): ThingEntity?

    /** Highest order among the children of [parentId], or null when it has none. */
    suspend fun findMaxOrderByParentId(parentId: Long?): Int?

    suspend fun getAll(): List<ThingEntity>

    /** Null both for a top-level thing and for an unknown id. */
    suspend fun getParentId(id: Long): Long?

    /** Every thing, emitted again after each write to the table. */
    fun observeAll(): Flow<List<ThingEntity>>

    /** Inserts a new thing and returns its id; an id already taken fails. */
    suspend fun insert(thing: ThingEntity): Long

    /** Inserts a thing keeping its id, replacing a row with that id. */
    suspend fun insertImported(thing: ThingEntity): Long

    suspend fun updateName(id: Long, name: String)

    suspend fun updateBarcode(id: Long, barcode: String)

    /** Returns the number of rows changed, 0 for an unknown id. */
    suspend fun updatePhotoPath(id: Long, photoPath: String?): Int

    suspend fun setVisuallyStorage(id: Long, isVisuallyStorage: Boolean)

    /**
     * Sets the parent and the position together, and [order] is the place among the new siblings.
     * The parameters go parent, order, id, unlike the other updates, which take the id first.
     */
    suspend fun updateParent(parentId: Long?, order: Int, id: Long)

    suspend fun updateOrder(id: Long, order: Int)

    /** Deletes the thing; the foreign key's cascade deletes everything below it. */
    suspend fun deleteDescendantThings(id: Long)

    /** Deletes every thing, before a restore inserts the backed-up ones. */
    suspend fun resetCurrentIds()

    /** The thing [parentId] and then its ancestors up to the root. */
    suspend fun getAncestors(parentId: Long?): List<ThingEntity>

    suspend fun getAncestorIds(parentId: Long?): List<Long>

    /** Ids of the thing and of everything below it, which the walk deletes. */
    suspend fun getDescendantIds(id: Long): List<Long>

    /** Names of the ancestors above the thing, root first, joined by " > ". */
    suspend fun getItemPath(id: Long): String

    suspend fun getDescendantsInfo(id: Long): DescendantsInfo

    /** Inserts a thing after its last sibling and returns its id. */
    suspend fun insertThing(thing: ThingEntity): Long

    /** Moves the thing [id] under [parentId], after its last child. */
    suspend fun updateThingDepth(parentId: Long?, id: Long)

    suspend fun updateThing(id: Long, fields: ThingEditFields)

    /**
     * One call takes the whole list, so a reorder is written in a single transaction rather than
     * one per thing.
     */
    suspend fun updateOrders(orders: ArrayList<ThingIdAndOrderTuple>)

    /** Replaces every thing by [things], reporting the index of each one written to [progress]. */
    suspend fun replaceAllNotHidden(things: List<ThingEntity>, progress: suspend (Int) -> Unit)
}
