package app.drive

import app.data.BackupRepository

/**
 * Holds the repository so it can be passed around as one value.
 */
class DriveRepositoryHolder(val driveRepository: BackupRepository
)
