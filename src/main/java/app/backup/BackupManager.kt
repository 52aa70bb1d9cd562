/*
 * Restores the app's data from a zip backup chosen by URI and reports each stage through a
 * progress text flow. restoreBackup clears backupDir, has unzipBackup and unzipToFolder unpack the
 * archive into it, and reads the JSON in backup.txt into thing, tag and thing-tag rows for the
 * DAOs. It then deletes backup.txt, clears imagesDir and lets restoreImages move every remaining
 * unpacked file into imagesDir. Every stage writes to the same _progressText, and restoreBackup
 * ends by setting it back to null.
 */
package app.backup

import android.app.Application
import android.net.Uri
import app.continuation.TagDao
import app.continuation.ThingDao
import app.continuation.ThingTagDao
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.data.model.local.TagEntity
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef
import com.veldenex.homeorganizer.domain.model.Backup
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.google.gson.Gson
import timber.log.Timber

class BackupManager(
    private val thingDao: ThingDao,
    val application: Application,
    private val gson: Gson,
    private val imagesDir: File,
    private val backupDir: File,
    private val tagDao: TagDao,
    private val thingTagDao: ThingTagDao
) {
    /**
     * Null means no restore message is showing; restoreBackup sets it back to null only after a
     * successful run.
     */
    internal val _progressText = MutableStateFlow<String?>(null)
    val progressText: StateFlow<String?> = _progressText.asStateFlow()

    suspend fun restoreImages() {
        if (!imagesDir.exists()) imagesDir.mkdir()
        // The directory is listed once here for the total and again below for the loop, so a
        // backup with 3 photos shows progress 1 of 3 through 3 of 3.
        val imagesSize = backupDir.listFiles()?.size ?: 0
        var i = 0
        backupDir.listFiles()?.forEach {
            i++
            _progressText.emit(application.getString(R.string.images_progress, i, imagesSize))
            val file2 = File(imagesDir, it.name)
            // Each file is moved by rename rather than copied, so backupDir ends up emptied of the
            // files that moved.
            it.renameTo(file2)
        } ?: return
    }

    /**
     * Returns a failure for any error in the steps below, which stop at the first one, so rows
     * already written stay in place.
     */
    suspend fun restoreBackup(uri: Uri): Result<Unit> =
        try {
            _progressText.emit(application.getString(R.string.unpacking_files))
            // What a failed restore left unpacked is not moved in with this backup's photos.
            backupDir.deleteRecursively()
            unzipBackup(application, uri, backupDir)

            // Only the first line is parsed, so the whole backup JSON must sit on that single
            // line.
            val r = File(backupDir, "backup.txt").bufferedReader()
            val jsonAsString = r.readLine()
            val backup = gson.fromJson(jsonAsString, Backup::class.java)
            val thingsBackupList = backup.thingBackupList
            val thingBackupCount = thingsBackupList.size
            // Progress is numbered from 1, so the first of 4 things shows as 1 of 4.
            val things = thingsBackupList.mapIndexed { i, thingBackup ->
                _progressText.emit(

                    application.getString(
                        R.string.things_backup,
                        i + 1,
                        thingBackupCount
                    )
                )
                ThingEntity(
                    id = thingBackup.id,
                    name = thingBackup.name,
                    // A thing that names itself as its parent is stored without a parent
                    parentId = thingBackup.parentId.takeIf { it != thingBackup.id },
                    order = thingBackup.order,
                    photoPath = thingBackup.photoPath,
                    barcode = thingBackup.barcode.orEmpty()
                )
            }
            val tags: List<TagEntity> = backup.tagBackupList?.map {
                _progressText.emit(application.getString(R.string.tags_backup))
                TagEntity(it.id, it.name, it.colorId)
            }.orEmpty()
            // Each entry becomes one row per tag id: thing 3 with tags [1, 2] gives (3, 1) and (3,
            // 2).
            val thingTags = backup.thingTagsBackupList?.flatMap { thingBackup ->
                _progressText.emit(application.getString(R.string.tags_backup))
                thingBackup.tagIds.map { tagId ->
                    ThingTagCrossRef(thingId = thingBackup.thingId, tagId = tagId)
                }
            }.orEmpty()

            // The callback receives a saved count, which is shown against the same total as the
            // parsing progress above.
            thingDao.replaceAllNotHidden(things) { savedCount ->
                _progressText.emit(
                    application.getString(R.string.things_backup, savedCount, thingBackupCount)
                )
            }
            _progressText.emit(application.getString(2131951752))
            tagDao.insertAll(tags)
            thingTagDao.insertAll(thingTags)
            // backup.txt is removed here so restoreImages does not move it in with the photos.
            backupDir.listFiles()?.find {
                it.name == "backup.txt"
            }?.delete()
            _progressText.emit(application.getString(R.string.importing_images))
            // Drop the current images before moving in the ones from the backup
            imagesDir.deleteRecursively()
            restoreImages()
            _progressText.emit(null)
            Result.success(Unit)
        } catch (ce: CancellationException) {
            Timber.e(ce)
            throw ce
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }

    suspend fun unzipBackup(
        application: Application,
        uri: Uri,
        destDir: File
    ) {
        // If no descriptor is returned nothing is unpacked, and reading backup.txt then fails
        // inside restoreBackup's try.
        application.contentResolver.openFileDescriptor(uri, "r")?.use {
            val fileDescriptor = it.fileDescriptor
            if (fileDescriptor != null) {
                val fileInputStream = FileInputStream(fileDescriptor)
                // Closing the ZipInputStream also closes the FileInputStream it wraps.
                ZipInputStream(BufferedInputStream(fileInputStream)).use { zin ->
                    zin.unzipToFolder(destDir)
                }
            }
        }
    }

    suspend fun ZipInputStream.unzipToFolder(locationFile: File) {
        when {
            // An existing regular file at the target is refused, and a missing target is created
            // together with its parents.
            locationFile.exists() && !locationFile.isDirectory ->
                throw IllegalStateException("Location file must be directory or not exist")

            !locationFile.isDirectory -> locationFile.mkdirs()

        }
        // The trailing separator lets entry names be appended directly, for example base
        // "/x/backup/" plus "img/a.jpg".
        val basePath = locationFile.absolutePath.let {
            if (!it.endsWith(File.separator)) it + File.separator else it
        }
        val canonicalBase = locationFile.canonicalPath
        // The separator on the prefix keeps a sibling such as "/x/backup2/a" from passing as
        // inside "/x/backup".
        val canonicalBasePrefix = if (!canonicalBase.endsWith(File.separator)) {
            canonicalBase + File.separator
        } else {
            canonicalBase
        }

        var i = 1
        // An archive with no entries returns here without any progress message.
        var entry = nextEntry ?: return
        _progressText.emit(application.getString(R.string.unzipping_file, i))
        while (true) {
            // i already counts the next entry, so the message emitted after nextEntry carries that
            // entry's 1-based number.
            i++
            val file = File(basePath + entry.name)
            val canonicalFilePath = file.canonicalPath
            // An entry like "../evil" resolves outside the base and aborts the whole unpack,
            // leaving entries written before it on disk.
            if (canonicalFilePath != canonicalBase &&
                !canonicalFilePath.startsWith(canonicalBasePrefix)
            ) {
                throw IllegalStateException("Zip entry is outside of the target directory: ${entry.name}")
            }
            if (entry.isDirectory) {
                when {
                    !file.isDirectory -> file.mkdirs()
                    else -> Unit
                }
            } else {
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.isDirectory) {
                    parentFile.mkdirs()
                }
                val fileOutput = FileOutputStream(file)
                BufferedOutputStream(fileOutput).use { bos ->
                    copyTo(bos)
                }
            }
            entry = nextEntry ?: break
            _progressText.emit(application.getString(R.string.unzipping_file, i))
        }
    }
}
