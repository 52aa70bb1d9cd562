package app.repository

import app.continuation.ThingDao
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class ThingRepository(val dao: ThingDao) {

    /**
     * Walks the parent chain of every item. On the first cycle found, detaches one chain
     * element from its parent and then clears self-referencing parents.
     */
    suspend fun fixCycles(): Result<Unit> = try {
        val all = dao.getAll()
        var foundCycle = false

        outer@ for (item in all) {
            val chain = mutableListOf<Long?>()
            var currentId: Long? = item.parentId
            while (currentId != null) {
                val parentId = dao.getParentId(currentId)
                // The chain starts at the item's parent, so a repeated id means the walk has
                // looped.
                if (parentId in chain) {
                    // Only the first cycle found is broken; other items are not walked after it.
                    findDeepestRoot(chain.filterNotNull())
                    foundCycle = true
                    break@outer
                }
                chain.add(parentId)
                currentId = parentId
            }
        }

        if (foundCycle) fixSelfParents()
        Result.success(Unit)
    } catch (e: CancellationException) {
        Timber.e(e)
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        Result.failure(e)
    }

    /** Nulls out any parentId == id. */
    suspend fun fixSelfParents(): Result<Unit> = try {
        // Runs only after a cycle was broken, so self-parented rows left over are cleared too.
        dao.getAll().forEach { item ->
            if (item.parentId == item.id) dao.updateParent(null, item.order, item.id)
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        Timber.e(e)
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        Result.failure(e)
    }

    /**
     * Nulls out the parentId of the chain element with the most children.
     */
    suspend fun findDeepestRoot(cycleIds: List<Long>) {
        val childCounts = HashMap<Long, Int>()
        for (id in cycleIds) childCounts[id] = dao.getChildren(id).size
        // Ties go to whichever entry the map yields first; an empty list returns without change.
        val deepestId = childCounts.maxByOrNull { it.value }?.key ?: return
        val thing = dao.getThing(deepestId) ?: return
        dao.updateParent(null, thing.order, thing.id)
    }
}
