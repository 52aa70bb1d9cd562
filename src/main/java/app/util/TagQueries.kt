package app.util

import com.veldenex.homeorganizer.data.local.dao.TagDao
import com.veldenex.homeorganizer.data.model.local.TagEntity

/**
 * Bodies of the tag DAO's transactions (what Kotlin keeps in the DAO interface's default
 * implementations); [app.continuation.TagDao] runs each one inside a transaction.
 */
object TagQueries {
    @JvmStatic
    suspend fun insertTags(tagDao: TagDao, tags: List<TagEntity>) {
        // Upserted one by one, so restoring a backup over tags with the same ids updates them.
        for (tag in tags) {
            // Tags are written in list order. An empty list makes no call.
            tagDao.update(tag)
        }
    }
}
