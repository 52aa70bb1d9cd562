package app.filter

import app.drive.StorageRepository
import app.drive.ThingTagRepository
import com.veldenex.homeorganizer.domain.model.ThingDomain
import kotlinx.coroutines.flow.first
import usecase.params.ThingIdListParams
import usecase.params.ThingIdListResult

/**
 * Copies things: each of the given things gets a copy in the same container with its name, type,
 * barcode and tags. The photo and the contents are not copied, so the copy is an empty storage.
 */
class FilterHelper(
    private val storageRepository: StorageRepository,
    private val thingTagRepository: ThingTagRepository,
) {
    /** The result holds the copies made; ids no longer found are skipped. */
    suspend fun execute(params: ThingIdListParams): Result<ThingIdListResult> = runCatching {
        val ids = params.thingIds.map { it as Long }
        val things = storageRepository.things.first().filter { it.id in ids }
        val copies = things.map { thing ->
            val copy = ThingDomain(
                name = thing.name,
                parentId = thing.parentId,
                visuallyStorage = thing.isStorage,
                barcode = thing.barcode,
            )
            val copyId = storageRepository.addThing(copy).getOrThrow()
            val tagIds = thingTagRepository.getTagsForThing(thing.id).getOrThrow()
            if (tagIds.isNotEmpty()) thingTagRepository.addTagLinks(arrayListOf(copyId), tagIds).getOrThrow()
            copy.copy(id = copyId, tagIds = tagIds)
        }
        ThingIdListResult(copies)
    }
}
