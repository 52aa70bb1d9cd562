/*
 * Walks and edits a tree of things in which each thing points to its parent, using only calls on
 * the ThingDao the caller passes in. Counting and id collection recurse downward through
 * getChildren, and ancestor lookups loop upward through getThing and parentId. Sibling position is
 * stored as an order number per parent, and inserts and moves take the largest existing order plus
 * one. The object keeps no state of its own; the recursive helpers mutate a counts array or id
 * list that the caller creates.
 */
package app.util

import app.domain.ThingEditFields
import com.veldenex.homeorganizer.data.local.dao.DescendantsInfo
import com.veldenex.homeorganizer.data.local.dao.ThingDao
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.data.model.local.ThingIdAndOrderTuple

/**
 * Bodies of the thing DAO's transactions (what Kotlin keeps in the DAO interface's default
 * implementations); [app.continuation.ThingDao] runs each one inside a transaction.
 */
object ThingTreeQueries {
    /**
     * Counts the thing itself and everything below it. A thing with no children adds one to
     * counts[1]. A thing with children adds one to counts[0] and then recurses into each child, so
     * totals build up in the caller's array across calls.
     */
    @JvmStatic
    suspend fun countDescendants(
        dao: ThingDao,
        thingId: Long,
        counts: Array<Int>, // index 0: containers, index 1: items
    ) {
        val children = dao.getChildren(thingId)
        if (children.isEmpty()) {
            counts[1]++
        } else {
            counts[0]++
            children.forEach {
                countDescendants(dao, it.id, counts)
            }
        }
    }

    @JvmStatic
    suspend fun getDescendantIds(dao: ThingDao, thingId: Long): List<Long> {
        val ids = mutableListOf<Long>()
        collectDescendantIds(dao, thingId, ids)
        // Child ids are added both by the parent and by their own recursion
        return ids.distinct()
    }

    /**
     * Ids are added in pre-order: the parent first, then each child followed by that child's own
     * subtree.
     */
    @JvmStatic
    suspend fun collectDescendantIds(dao: ThingDao, parentId: Long, ids: MutableList<Long>) {
        ids.add(parentId)
        val children = dao.getChildren(parentId)
        for (child in children) {
            ids.add(child.id)
            collectDescendantIds(dao, child.id, ids)
        }
        dao.deleteDescendantThings(parentId)
    }

    /**
     * The name is always written. The barcode and the visual-storage flag are written only when
     * non-null, so passing null leaves the stored value unchanged.
     */
    @JvmStatic
    suspend fun updateThing(dao: ThingDao, thingId: Long, thing: ThingEditFields): Unit = dao.run {
        updateName(thingId, name = thing.name)
        thing.barcode?.let { updateBarcode(thingId, barcode = it) }
        thing.isVisuallyStorage?.let { setVisuallyStorage(thingId, isVisuallyStorage = it) }
    }

    @JvmStatic
    suspend fun getDescendantsInfo(dao: ThingDao, parentId: Long): DescendantsInfo {
        // Counting starts from the children, so the parent itself is never counted. For example,
        // one child holding two childless things gives compartments 1 and objects 2.
        val counts = arrayOf(0, 0)
        dao.getChildren(parentId).forEach {
            countDescendants(dao, it.id, counts)
        }
        return DescendantsInfo(compartments = counts[0], objects = counts[1])
    }

    @JvmStatic
    suspend fun getItemPath(dao: ThingDao, itemId: Long) : String {
        val ancestors = dao.getAncestors(itemId)
        val path = buildString {
            for ((index, ancestor) in ancestors.withIndex()) {
                // The last ancestor is skipped, and separators go only between the names that are
                // kept. With [A, B, C], index 0 writes "A > ", index 1 writes "B" and index 2
                // writes nothing, giving "A > B".
                if (index < ancestors.size - 1) {
                    append(ancestor.name)
                }
                if (index < ancestors.size - 2) {
                    append(" > ")
                }
            }
        }
        return path
    }

    @JvmStatic
    suspend fun getAncestors(dao: ThingDao, parentId: Long?): List<ThingEntity> {
        if (parentId == null) {
            return emptyList()
        }
        val ancestors = mutableListOf<ThingEntity>()
        var item = dao.getThing(parentId) ?: return ancestors.toList()
        ancestors.add(item)
        while(item.parentId != null) {
            item = dao.getThing(item.parentId)?.also {
                // Seeing a thing twice means the parent links form a cycle, which would otherwise
                // keep this loop running forever.
                if (ancestors.contains(it)) {
                    throw IllegalStateException("Item children loop")
                }
                ancestors.add(it)
            } ?: return ancestors.toList()
        }
        return ancestors.toList()
    }

    @JvmStatic
    suspend fun getAncestorIds(dao: ThingDao, parentId: Long?): List<Long> {
        if (parentId == null) {
            return emptyList()
        }
        val ancestorIds = mutableListOf<Long>()
        var item: ThingEntity? = dao.getThing(parentId) ?: return ancestorIds.toList()
        while(item?.parentId != null) {
            item = dao.getThing(item.parentId).also {
                it?.let { ancestorIds.add(it.id) }
            }
        }
        return ancestorIds.toList()
    }

    @JvmStatic
    suspend fun insertThing(dao: ThingDao, thing: ThingEntity) : Long {
        // The new thing goes after its last sibling; with no siblings its order is 1.
        val parentDepth = dao.findMaxOrderByParentId(thing.parentId) ?: 0
        return dao.insert(thing.copy(order = parentDepth + 1))
    }

    @JvmStatic
    suspend fun updateThingDepth(dao: ThingDao, parentId: Long?, thingId: Long) {
        // The moved thing goes after the last child of its new parent.
        val newDepth = (dao.findMaxOrderByParentId(parentId) ?: 0) + 1
        dao.updateParent(parentId, newDepth, thingId)
    }

    @JvmStatic
    suspend fun updateOrders(dao: ThingDao, idsParentsOrders: ArrayList<ThingIdAndOrderTuple>) {
        // Each entry gets its own update, applied in list order, and only the id and order of each
        // tuple are used.
        for (item in idsParentsOrders) {
            val itemId = item.id
            val itemOrder = item.order
            dao.updateOrder(itemId, order = itemOrder)
        }
    }

    @JvmStatic
    suspend fun forEachEntityIndexed(
        dao: ThingDao,
        thingCsvModels: List<ThingEntity>,
        progressEmitter: suspend (Int) -> Unit,
    ) {
        dao.resetCurrentIds()

        thingCsvModels.forEachIndexed { i, t ->
            dao.insertImported(t)
            // The emitter receives the zero-based index after that entity is inserted, so the last
            // call gets size - 1.
            progressEmitter(i)
        }
    }
}
