package usecase.params

import app.drive.StorageRepository
import app.continuation.ThingTagDao
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * A Use Case to encapsulate the business logic for fetching a single [ThingDomain].
 * It merges the core Thing data with its associated tags.
 */
class GetThingWithTagsUseCase(
    private val thingsRepository: StorageRepository,
    private val thingTagDao: ThingTagDao,
) {
    /** Same as [fetchThingWithTags]. */
    suspend operator fun invoke(params: ThingIdParams): Result<ThingDomain> = fetchThingWithTags(params)

    /**
     * Executes the use case to fetch a single [ThingDomain] with its tags.
     * @param params The parameters containing the ID of the thing to fetch.
     * @return Result<ThingDomain> A Result object containing the full Thing on success,
     * or an exception on failure (e.g., if the Thing is not found).
     */
    suspend fun fetchThingWithTags(params: ThingIdParams): Result<ThingDomain> {
        // The cancellation catch must stay first: CancellationException is an Exception, so the
        // general catch would turn cancellation into a failed Result.
        return try {
            // 1. Fetch the base Thing data from the ThingsRepository.
            val thing = thingsRepository.things.first().find { thing -> params.id == thing.id }
                ?: throw IllegalArgumentException("Thing not found")

            // 3. Fetch the list of TagThings for the specific Thing ID.
            val tags = thingTagDao.getTagsForThing(params.id)

            // 4. Map the Thing and TagThings to the final Thing object.
            val thingWithTags = thing.copy(tagIds = tags)

            // The copy replaces any tags the stored thing carried.
            Result.success(thingWithTags)
        } catch (e: CancellationException) {
            // Re-throw cancellation exceptions.
            Timber.w(e)
            throw e
        } catch (e: Exception) {
            // Catch any other exceptions and return a failed Result.
            Timber.w(e)
            // A missing thing lands here as IllegalArgumentException and is returned, not thrown.
            Result.failure(e)
        }
    }
}
