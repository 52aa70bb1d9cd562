package app.drive

import java.util.concurrent.CancellationException
import app.continuation.ThingTagDao
import app.trace.Logger2

class ThingTagRepository(
    private val thingTagDao: ThingTagDao
) {

    suspend fun addTagLinks(thingIds: ArrayList<Long>, tagIds: List<Long>): Result<Unit> {
        return try {
            thingTagDao.insertLinks(thingIds, tagIds)
            Result.success(Unit)
        } catch (e: CancellationException) {
            Logger2.logError(e)
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            Result.failure(e)
        }
    }

    suspend fun replaceTagLinks(thingIds: ArrayList<Long>, tagIds: List<Long>): Result<Unit> {
        return try {
            thingTagDao.deleteLinks(thingIds, tagIds)
            Result.success(Unit)
        } catch (e: CancellationException) {
            Logger2.logError(e)
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            Result.failure(e)
        }
    }

    suspend fun removeTagsForThing(thingId: Long, tagIds: List<Long>): Result<Unit> {
        return try {
            thingTagDao.deleteTagsForThing(thingId, tagIds)
            Result.success(Unit)
        } catch (e: CancellationException) {
            Logger2.logError(e)
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            Result.failure(e)
        }
    }

    suspend fun deleteAll(): Result<Unit> {
        return try {
            thingTagDao.deleteAll()
            Result.success(Unit)
        } catch (e: CancellationException) {
            Logger2.logError(e)
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            Result.failure(e)
        }
    }

    suspend fun getTagsForThing(thingId: Long): Result<List<Long>> {
        return try {
            Result.success(thingTagDao.getTagsForThing(thingId))
        } catch (e: CancellationException) {
            Logger2.logError(e)
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            Result.failure(e)
        }
    }
}
