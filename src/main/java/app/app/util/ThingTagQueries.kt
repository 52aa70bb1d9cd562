package app.util

import androidx.room.CoroutinesRoom
import app.continuation.StatementCallable
import app.continuation.ThingTagCallable
import app.continuation.ThingTagDao
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef
import kotlinx.coroutines.flow.first

/**
 * Bodies of the thing-tag DAO's transactions (what Kotlin keeps in the DAO interface's default
 * implementations); [ThingTagDao] runs each one.
 */
object ThingTagQueries {
    @JvmStatic
    suspend fun processIdPairsAlt(tagDao: ThingTagDao, ids1: ArrayList<Long>, ids2: List<Long>) {
        // One write per pair; ThingTagDao.insertLinks runs the whole loop as one transaction, so a
        // failure part way through undoes the earlier pairs too.
        for (id1 in ids1) {
            for (id2 in ids2) {
                // This variant passes 0 as the last task argument, while processIdPairs passes 1.
                CoroutinesRoom.execute(tagDao.database, true, ThingTagCallable(tagDao, id1, id2, 0))
            }
        }
    }

    @JvmStatic
    suspend fun processCrossRefs(tagDao: ThingTagDao, crossRefs: List<ThingTagCrossRef>) {
        for (ref in crossRefs) {
            // The first two components are the identifiers used for the cross-reference.
            val first = ref.component1()
            val second = ref.component2()
            CoroutinesRoom.execute(tagDao.database, true, ThingTagCallable(tagDao, first, second, 0))
        }
    }

    @JvmStatic
    suspend fun processIds(tagDao: ThingTagDao, id: Long, ids: List<Long>) {
        // Runs before any per-id cross-reference task.
        CoroutinesRoom.execute(tagDao.database, true, StatementCallable(tagDao.database, tagDao.__preparedStmtOfDeleteByThing, id))
        for (otherId in ids) {
            CoroutinesRoom.execute(tagDao.database, true, ThingTagCallable(tagDao, id, otherId, 0))
        }
    }

    @JvmStatic
    suspend fun processIdPairs(tagDao: ThingTagDao, ids1: ArrayList<Long>, ids2: List<Long>) {
        for (id1 in ids1) {
            for (id2 in ids2) {
                CoroutinesRoom.execute(tagDao.database, true, ThingTagCallable(tagDao, id1, id2, 1))
            }
        }
    }

    @JvmStatic
    suspend fun getTagIdsForThing(thingTagDao: ThingTagDao, id: Long): List<Long> {
        // Takes one snapshot of every row and filters in memory. An id with no rows gives an empty
        // list.
        return thingTagDao.observeThingTagCrossRefs().first().filter { it.thingId == id }.map { it.tagId }
    }
}
