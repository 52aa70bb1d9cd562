package app.filter

import app.drive.StorageRepository
import app.drive.ThingTagRepository
import com.veldenex.homeorganizer.domain.model.ThingDomain
import kotlinx.coroutines.flow.first
import usecase.params.ThingIdListParams
import usecase.params.ThingIdListResult

/**
 * Copies things: each of the given things gets a copy in the same container with its name, type,
 * barcode and tags, and holds copies of what the original holds, the whole subtree down, in their
 * order. Photos are not copied.
 */
class FilterHelper(
    private val storageRepository: StorageRepository,
    private val thingTagRepository: ThingTagRepository,
) {
    /** The result holds the copies of the given things; ids no longer found are skipped. */
    suspend fun execute(params: ThingIdListParams): Result<ThingIdListResult> = runCatching {
        // The params hold the ids untyped. An id that is not a Long fails the cast and the whole
        // call.
        val ids = params.thingIds.map { it as Long }
        // One snapshot of the tree is read up front, so copies added below are never copied
        // themselves.
        val all = storageRepository.things.first()
        val children = all.groupBy { it.parentId }
        suspend fun copyOf(thing: ThingDomain, parentId: Long?): ThingDomain {
            val copy = ThingDomain(
                name = thing.name,
                parentId = parentId,
                visuallyStorage = thing.isStorage,
                barcode = thing.barcode,
            )
            // Any failure ends the copying, but the copies made before it are kept.
            val copyId = storageRepository.addThing(copy).getOrThrow()
            val tagIds = thingTagRepository.getTagsForThing(thing.id).getOrThrow()
            if (tagIds.isNotEmpty()) thingTagRepository.addTagLinks(arrayListOf(copyId), tagIds).getOrThrow()
            children[thing.id].orEmpty().sortedBy { it.order }.forEach { copyOf(it, copyId) }
            return copy.copy(id = copyId, tagIds = tagIds)
        }
        // Results follow the order of the full list, not of params. A given thing inside another
        // given thing is copied twice.
        ThingIdListResult(all.filter { it.id in ids }.map { copyOf(it, it.parentId) })
    }
}
