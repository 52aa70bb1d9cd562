/*
 * Emits one progress message, then reads the tag list once by taking the first emission of the
 * DAO's flow. Each tag becomes a TagBackup that keeps its id, its name and its basic colour as the
 * colour id.
 */
package app.backup

import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.TagBackup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

class TagBackupsLoader(
    private val repository: BackupExporter
) {

    suspend fun load(scope: CoroutineScope): List<TagBackup> {
        repository.progressMutableFlow.emit(repository.application.getString(R.string.backup_progress_exporting_primary_entities))

        return repository.tagDao.getAll().first().mapIndexed { _, tag ->
            if (!scope.isActive) {
                repository.clearBackups()
            }

            TagBackup(
                id = tag.tagId,
                name = tag.tagName,
                colorId = tag.basicColor
            )
        }
    }
}
