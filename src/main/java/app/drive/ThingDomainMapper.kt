/*
 * Builds an id index and a parent-to-children map once, then maps every entity on its own. The
 * path comes from following parentId links upward. The count comes from a memoised recursive leaf
 * count. Entities whose conversion fails are dropped from the result.
 */
package app.drive

import app.mapping.toDomain
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.domain.model.ThingDomain
import timber.log.Timber

/**
 * Turns the rows of the thing table into domain things, each with its "A > B > C" path and the
 * counts of what it holds.
 */
object ThingDomainMapper {
    fun map(entities: List<ThingEntity>): List<ThingDomain> {
        val startTime = System.currentTimeMillis()

        val nodeById = entities.associateBy { it.id }
        val adjacency = mutableMapOf<Long, MutableList<Long>>()
        entities.forEach { entity ->
            entity.parentId?.let { parentId ->
                adjacency.getOrPut(parentId) { mutableListOf() }.add(entity.id)
            }
        }

        val descendantsCache = mutableMapOf<Long, Int>()
        val categoryCountsCache = mutableMapOf<Long, Int>()

        fun countDescendants(id: Long): Int {
            return descendantsCache.getOrPut(id) {
                val children = adjacency[id] ?: emptyList()
                // This counts leaves, not every node below. For example, a box holding a shelf
                // that holds two items gets 2, because the shelf adds nothing itself.
                if (children.isEmpty()) 1 else children.sumOf { countDescendants(it) }
            }
        }

        val domains = entities.mapNotNull { entity ->
            val pathNames = mutableListOf<String>()
            var current: ThingEntity? = entity
            // The walk stops at a root or at a parentId with no row in the list, so such a path
            // starts at the last row that was found.
            while (current != null) {
                pathNames.add(current.name)
                val nextId = current.parentId
                current = if (nextId != null) nodeById[nextId] else null
            }
            val path = pathNames.reversed().joinToString(" > ")

            val totalDescendants = countDescendants(entity.id)
            // Las hojas cuentan 1 en countDescendants; se les resta para que queden en 0.
            val containedInside = totalDescendants - (if (adjacency[entity.id].isNullOrEmpty()) 1 else 0)
            val categoryCount = categoryCountsCache.getOrPut(entity.id) {
                // Counts only the direct children that hold something themselves; leaf children
                // are not counted.
                adjacency[entity.id]?.count { !adjacency[it].isNullOrEmpty() } ?: 0
            }

            entity.toDomain(path, containedInside, categoryCount).getOrNull()
        }

        // This is the wall-clock time for the whole mapping, logged in milliseconds.
        val duration = System.currentTimeMillis() - startTime
        Timber.d("patata")
        Timber.d("Mapping full: $duration")
        return domains
    }
}
