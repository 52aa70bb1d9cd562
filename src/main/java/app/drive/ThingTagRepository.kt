/*
 * Wraps each ThingTagDao call in a Result: any failure is logged with Timber and returned as a
 * failure, while cancellation is logged and rethrown so the calling coroutine still cancels.
 */
package app.drive

import java.util.concurrent.CancellationException
import app.continuation.ThingTagDao
import timber.log.Timber

/**
 * Links between things and tags, for one thing or many at once.
 */
class ThingTagRepository(
    private val thingTagDao: ThingTagDao
) {

    suspend fun addTagLinks(thingIds: ArrayList<Long>, tagIds: List<Long>): Result<Unit> {
        return try {
            thingTagDao.insertLinks(thingIds, tagIds)
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * The delete and the insert are two separate DAO calls; if the insert fails, the delete has
     * already run and the failure is returned.
     */
    suspend fun replaceTagLinks(thingIds: ArrayList<Long>, tagIds: List<Long>): Result<Unit> {
        return try {
            thingTagDao.deleteLinks(thingIds, tagIds)
            thingTagDao.insertLinks(thingIds, tagIds)
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * The replacement for a single thing is left entirely to the DAO's own method.
     */
    suspend fun replaceTagsForThing(thingId: Long, tagIds: List<Long>): Result<Unit> {
        return try {
            thingTagDao.replaceTagsForThing(thingId, tagIds)
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    suspend fun deleteAll(): Result<Unit> {
        return try {
            thingTagDao.deleteAll()
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * On success the Result holds the tag ids the DAO returns for this thing.
     */
    suspend fun getTagsForThing(thingId: Long): Result<List<Long>> {
        return try {
            Result.success(thingTagDao.getTagsForThing(thingId))
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }
}
