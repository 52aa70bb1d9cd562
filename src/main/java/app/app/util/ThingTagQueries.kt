package app.util

import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef
import dao.CrossRefTask
import dao.ThingTagStore
import flows.FlowOps
import queries.StoreTask

object ThingTagQueries {
    @JvmStatic
    suspend fun processIdPairsAlt(tagDao: ThingTagStore, ids1: ArrayList<Long>, ids2: List<Long>) {
        // Runs one transaction per pair, so a failure part way through leaves earlier pairs
        // applied.
        for (id1 in ids1) {
            for (id2 in ids2) {
                // This variant passes 0 as the last task argument, while processIdPairs passes 1.
                TransactionRunner.run(tagDao.database, CrossRefTask(tagDao, id1, id2, 0))
            }
        }
    }

    @JvmStatic
    suspend fun processCrossRefs(tagDao: ThingTagStore, crossRefs: List<ThingTagCrossRef>) {
        for (ref in crossRefs) {
            // The first two components are the identifiers used for the cross-reference.
            val first = ref.component1()
            val second = ref.component2()
            TransactionRunner.run(tagDao.database, CrossRefTask(tagDao, first, second, 0))
        }
    }

    @JvmStatic
    suspend fun processIds(tagDao: ThingTagStore, id: Long, ids: List<Long>) {
        // Runs before any per-id cross-reference task.
        TransactionRunner.run(tagDao.database, StoreTask(3, id, tagDao))
        for (otherId in ids) {
            TransactionRunner.run(tagDao.database, CrossRefTask(tagDao, id, otherId, 0))
        }
    }

    @JvmStatic
    suspend fun processIdPairs(tagDao: ThingTagStore, ids1: ArrayList<Long>, ids2: List<Long>) {
        for (id1 in ids1) {
            for (id2 in ids2) {
                TransactionRunner.run(tagDao.database, CrossRefTask(tagDao, id1, id2, 1))
            }
        }
    }

    @JvmStatic
    suspend fun getTagIdsForThing(thingTagDao: ThingTagStore, id: Long): List<Long> {
        // Takes one snapshot of every row and filters in memory. An id with no rows gives an empty
        // list.
        return FlowOps.first(thingTagDao.observeAll()).filter { it.id == id }.map { it.tagId }
    }
}
