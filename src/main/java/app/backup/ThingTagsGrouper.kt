package app.backup

import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingTagsBackup
import kotlinx.coroutines.flow.first

class ThingTagsGrouper(
    private val repository: BackupExporter
) {

    suspend fun group(): List<ThingTagsBackup> {
        repository.progressState.emit(repository.context.getString(R.string.backup_progress_exporting_primary_entities))

        // Rows sharing a thing id collapse into one entry listing all its tag ids, in row order.
        return repository.thingTagDao.all().first().groupBy { it.id }.map { (thingId, tags) ->
            ThingTagsBackup(
                id = thingId,
                tags = tags.map { it.tagId }
            )
        }
    }
}
