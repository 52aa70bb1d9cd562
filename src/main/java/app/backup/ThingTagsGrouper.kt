/*
 * Takes the first emission of the thing-tag cross-reference flow and groups the rows by thing id.
 * This gives one ThingTagsBackup for each thing that appears in the rows, with its tag ids kept in
 * row order.
 */
package app.backup

import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingTagsBackup
import kotlinx.coroutines.flow.first

class ThingTagsGrouper(
    private val repository: BackupExporter
) {

    suspend fun group(): List<ThingTagsBackup> {
        repository.progressMutableFlow.emit(repository.application.getString(R.string.backup_progress_exporting_primary_entities))

        return repository.thingTagDao.observeThingTagCrossRefs().first().groupBy { it.thingId }.map { (thingId, tags) ->
            ThingTagsBackup(
                thingId = thingId,
                tagIds = tags.map { it.tagId }
            )
        }
    }
}
