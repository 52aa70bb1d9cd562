package app.drive

import com.veldenex.homeorganizer.data.model.local.TagEntity
import java.util.concurrent.CancellationException
import app.util.l6_2
import app.continuation.ThingTagDao
import app.continuation.TagDao
import app.data.basicColors
import app.domain.TagDomain
import app.preferences.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TagRepository(val tagDao: TagDao,
    val thingTagDao: ThingTagDao,
    val userPreferences: UserPreferences
) {

    /**
     * Returns the new row id; cancellation is logged and rethrown so coroutine cancellation still
     * propagates.
     */
    suspend fun insertTag(tag: TagDomain): Result<Long> {
        return try {
            val entity = TagEntity(tagName = tag.name, basicColor = tag.colorBasicId)
            // The insert runs inside the database helper, whose result is a Number converted to
            // Long.
            Result.success((l6_2.a(tagDao.database) { tagDao.insert(entity) } as Number).toLong())
        } catch (e: CancellationException) {
            tb.c_2.a.b(e)
            throw e
        } catch (e: Exception) {
            tb.c_2.a.b(e)
            Result.failure(e)
        }
    }
    suspend fun updateTag(tag: TagDomain): Result<Unit> {
        return try {
            // The id selects the row to replace, so it must be an existing tag id.
            val entity = TagEntity(tag.id, tag.name, tag.colorBasicId)
            l6_2.a(tagDao.database) { tagDao.update(entity) }
            Result.success(Unit)
        } catch (e: CancellationException) {
            tb.c_2.a.b(e)
            throw e
        } catch (e: Exception) {
            tb.c_2.a.b(e)
            Result.failure(e)
        }
    }

    /**
     * Re-emits whenever tags or either preference changes.
     */
    fun observeAllTags(): Flow<List<TagDomain>> {
        val tagsFlow = tagDao.getAll()
        return combine(tagsFlow, userPreferences.tagsEnabled, userPreferences.tagColorsEnabled) { tags, tagsEnabled, colorsEnabled ->
            if (!tagsEnabled) {
                // Tags switched off hide all tags instead of filtering them.
                emptyList<TagDomain>()
            } else {
                tags.map { entity ->
                    // -1 when tag colors are off; colors outside the basic palette fall back to 0.
                    val color = if (!colorsEnabled) {
                        -1
                    } else {
                        val lastColorIndex = basicColors.lastIndex
                        val basicColor = entity.basicColor
                        // A stored colour of 9 with a palette of 8 colours becomes 0.
                        if (basicColor >= 0 && basicColor <= lastColorIndex) entity.basicColor else 0
                    }
                    TagDomain(entity.tagId, entity.tagName, color)
                }
            }
        }
    }

    /**
     * Cross references are hidden while tags are off, matching observeAllTags.
     */
    fun observeThingTags(): Flow<List<*>> {
        return combine(thingTagDao.observeThingTagCrossRefs(), userPreferences.tagsEnabled) { thingTags, tagsEnabled ->
            if (tagsEnabled) thingTags else emptyList()
        }
    }
    /**
     * Elimina totes les etiquetes.
     */
    suspend fun deleteAllTags(): Result<Unit> {
        return try {
            l6_2.a(tagDao.database) {
                tagDao.deleteAll()
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            tb.c_2.a.b(e)
            throw e
        } catch (e: Exception) {
            tb.c_2.a.b(e)
            Result.failure(e)
        }
    }

    /**
     * Elimina l'etiqueta amb l'identificador donat.
     */
    suspend fun deleteTagById(tagId: Long): Result<Unit> {
        return try {
            l6_2.a(tagDao.database) {
                tagDao.deleteById(tagId)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            tb.c_2.a.b(e)
            throw e
        } catch (e: Exception) {
            tb.c_2.a.b(e)
            Result.failure(e)
        }

    }
    /**
     * Changes only the name; a missing id still reports success.
     */
    suspend fun renameTag(tagId: Long, newName: String): Result<Unit> {
        return try {
            l6_2.a(tagDao.database) {
                tagDao.updateName(newName, tagId)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            tb.c_2.a.b(e)
            throw e
        } catch (e: Exception) {
            tb.c_2.a.b(e)
            Result.failure(e)
        }
    }
}
