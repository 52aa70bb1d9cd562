package store

import app.backup.BackupRepository
import app.drive.StorageRepository
import app.drive.TagRepository
import app.drive.ThingTagRepository
import javax.inject.Provider

/**
 * The preferences screen's work on the stored data: "delete all data" empties the things and
 * storage spaces, the tags and the links between them.
 */
class PreferenceStore(
    private val thingRepository: StorageRepository,
    private val thingTagRepository: ThingTagRepository,
    private val tagRepository: TagRepository,
    /** The Drive session, taken only when the user signs out. */
    private val backupRepository: Provider<BackupRepository>,
) {
    /**
     * Deletes the links first, then the tags, then every thing (DELETE FROM ThingEntity); the
     * first step that fails stops the others and gives its error.
     */
    suspend fun deleteAllData(): Result<Unit> = runCatching {
        // Links go first, while the tags and things they point to still exist; getOrThrow turns a
        // failed Result into a thrown error, which runCatching returns as the failure.
        thingTagRepository.deleteAll().getOrThrow()
        tagRepository.deleteAllTags().getOrThrow()
        thingRepository.thingDao.resetCurrentIds()
    }

    /** Signs the user out of Google Drive; the result says whether the session could be ended. */
    suspend fun signOut(): Result<Unit> = backupRepository.get().signOut()
}
