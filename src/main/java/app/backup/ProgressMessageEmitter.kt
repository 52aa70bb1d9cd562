package app.backup

import com.veldenex.homeorganizer.R

/**
 * Posts a per-item progress message through the given BackupManager. index is zero-based, so
 * emit(0) with total 5 passes 1 and 5 to the string.
 */
class ProgressMessageEmitter(
    private val importer: BackupManager,
    private val total: Int,
) {
    suspend fun emit(index: Int) {
        val imageProgress = importer.application.getString(
            R.string.message_backup_thing_progress,
            index + 1,
            total,
        )
        importer._progressText.emit(imageProgress)
    }
}
