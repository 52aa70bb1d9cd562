package app.drive

import app.backup.BackupRepository

/**
 * Holds the repository so it can be passed around as one value.
 */
class DriveRepositoryHolder(val driveRepository: BackupRepository
) {
    /** Run when the app starts: signs in again with the saved cloud drive token, if any. */
    suspend fun refreshTimestamps() = driveRepository.restoreSession()
}
