/*
 * Converts every stored thing into a ThingBackup, one per row in DAO order. Before each one it
 * emits a progress message with the thing's position and the total count. Photo paths are kept
 * only when photos are included in the backup; otherwise each is set to null.
 */
package app.backup

import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingBackup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ThingBackupsLoader(
    private val repository: BackupExporter,
    private val backupImagesIds: List<Int>
) {

    suspend fun load(scope: CoroutineScope): List<ThingBackup> {
        // Id 0 in the list means item photos are left out of the backup
        val exportImages = !backupImagesIds.contains(0)
        val totalCount = repository.thingDao.getAll().size

        return repository.thingDao.getAll().mapIndexed { index, entity ->
            if (!scope.isActive) {
                repository.clearBackups()
            }

            // index + 1 makes the position 1-based; for example, index 2 of 10 things shows 3 and
            // 10.
            repository.progressMutableFlow.emit(
                repository.application.getString(
                    R.string.settings_backup_exporting_entity_count,
                    index + 1,
                    totalCount
                )
            )

            ThingBackup(
                id = entity.id,
                name = entity.name,
                parentId = entity.parentId,
                order = entity.order,
                photoPath = if (exportImages) {
                    entity.photoPath
                } else null,
                barcode = entity.barcode
            )
        }
    }
}
