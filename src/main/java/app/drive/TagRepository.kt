/*
 * Stores and reads tags through Room DAOs and exposes them as flows filtered by the user's tag
 * settings. Each write runs inside a Room transaction on the tag DAO's database and reports its
 * outcome as a Result. Coroutine cancellation is logged and rethrown, while any other exception is
 * logged and returned as a failure. Reads combine DAO flows with the tagsEnabled and
 * tagColorsEnabled preference flows, so they emit again when either the stored rows or a setting
 * changes. getThingTags joins the link rows with the output of getTags to build a map for each
 * thing.
 */
package app.drive

import androidx.room.withTransaction
import com.veldenex.homeorganizer.data.model.local.TagEntity
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef
import java.util.concurrent.CancellationException
import app.continuation.ThingTagDao
import app.continuation.TagDao
import app.data.basicColors
import app.domain.TagDomain
import app.preferences.PageSizeLabelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Tags and the tag side of the thing-tag links, shown only while tags are switched on in the
 * settings.
 */
class TagRepository(val tagDao: TagDao,
    val thingTagDao: ThingTagDao,
    val userPreferences: PageSizeLabelFactory
) {

    /**
     * The insert result is cast to Number and widened to Long; for example, a DAO result of 12
     * gives Result.success(12L). A non-Number result throws ClassCastException, which the
     * Exception catch turns into a failure.
     */
    suspend fun insertTag(tag: TagDomain): Result<Long> {
        return try {
            val entity = TagEntity(tagName = tag.name, basicColor = tag.colorBasicId)
            Result.success((tagDao.database.withTransaction { tagDao.insert(entity) } as Number).toLong())
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }
    suspend fun updateTag(tag: TagDomain): Result<Unit> {
        return try {
            val entity = TagEntity(tag.id, tag.name, tag.colorBasicId)
            tagDao.database.withTransaction { tagDao.update(entity) }
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    fun getTags(): Flow<List<TagDomain>> {
        val tagsFlow = tagDao.getAll()
        // combine waits until all three flows have emitted once, then reruns this block whenever
        // any of them emits.
        return combine(tagsFlow, userPreferences.tagsEnabled, userPreferences.tagColorsEnabled) { tags, tagsEnabled, colorsEnabled ->
            if (!tagsEnabled) {
                emptyList<TagDomain>()
            } else {
                tags.map { entity ->
                    // -1 when tag colors are off; colors outside the basic palette fall back to 0.
                    val color = if (!colorsEnabled) {
                        -1
                    } else {
                        val lastColorIndex = basicColors.lastIndex
                        val basicColor = entity.basicColor
                        // Example: with five basic colors, stored values 0 to 4 pass through,
                        // while 7 or -2 become 0. With colors off every tag gets -1, whatever is
                        // stored.
                        if (basicColor >= 0 && basicColor <= lastColorIndex) entity.basicColor else 0
                    }
                    TagDomain(entity.tagId, entity.tagName, color)
                }
            }
        }
    }

    fun observeThingTags(): Flow<List<ThingTagCrossRef>> {
        return combine(thingTagDao.observeThingTagCrossRefs(), userPreferences.tagsEnabled) { thingTags, tagsEnabled ->
            if (tagsEnabled) thingTags else emptyList()
        }
    }

    /** The tags that can be picked, as [getTags] gives them. */
    val availableTags: Flow<List<TagDomain>>
        get() = getTags()

    /**
     * Each thing's tags by thing id; a thing without tags has no entry, and the map stays empty
     * while tags are off.
     */
    fun getThingTags(): Flow<Map<Long, List<TagDomain>>> {
        // Example: links (1,A), (1,X) and (2,B), where tag X no longer exists, give {1: [A], 2:
        // [B]}. A thing whose only links point to missing tags still gets an entry with an empty
        // list.
        return combine(observeThingTags(), getTags()) { links, tags ->
            val tagsById = tags.associateBy { it.id }
            // A link to a tag that no longer exists is left out.
            links.groupBy({ it.thingId }, { tagsById[it.tagId] }).mapValues { (_, thingTags) -> thingTags.filterNotNull() }
        }
    }
    /**
     * Elimina totes les etiquetes.
     */
    suspend fun deleteAllTags(): Result<Unit> {
        return try {
            tagDao.database.withTransaction {
                tagDao.deleteAll()
            }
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
     * Elimina l'etiqueta amb l'identificador donat.
     */
    suspend fun deleteTagById(tagId: Long): Result<Unit> {
        return try {
            tagDao.database.withTransaction {
                tagDao.deleteById(tagId)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }

    }
    suspend fun renameTag(tagId: Long, newName: String): Result<Unit> {
        return try {
            tagDao.database.withTransaction {
                tagDao.updateName(newName, tagId)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            Timber.e(e)
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }
}
