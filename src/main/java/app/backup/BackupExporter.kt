/*
 * Writes the app's data out as a zipped backup or as a text file, and publishes a progress message
 * while a backup runs. createBackup clears both output directories, gathers things, tags and
 * thing-tag links through helper classes that get this exporter as their repository, then hands
 * the assembled Backup to BackupZipWriter. The public suspend methods rethrow
 * CancellationException so coroutine cancellation still propagates, and turn any other exception
 * into a logged, failed Result.
 */
package app.backup

import android.app.Application
import app.continuation.TagDao
import app.continuation.ThingDao
import app.continuation.ThingTagDao
import app.util.recreateDirectory
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.Backup
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import resource.loader.ResourceUriLoaderFactory
import timber.log.Timber

class BackupExporter(
    val thingDao: ThingDao,
    val application: Application,
    fileNamer: ResourceUriLoaderFactory,
    val textFormatterManager: DomainTextExporter,
    val txtsDirectory: File,
    val backupsDirectory: File,
    val imagesDirectory: File,
    val thingTagDao: ThingTagDao,
    val tagDao: TagDao,
) {
    /**
     * Starts as null. createBackup sets it to the in-progress text and back to null once the zip
     * is written, and both clear methods reset it to null.
     */
    val progressMutableFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val progressFlow: StateFlow<String?> = progressMutableFlow.asStateFlow()

    // Resets the progress and the backup directory, then cancels the calling coroutine.
    suspend fun clearBackups(): Nothing {
        progressMutableFlow.emit(null)
        backupsDirectory.recreateDirectory()
        // Because this is thrown on every call, the return type is Nothing and a caller never
        // continues past it.
        throw CancellationException()
    }

    suspend fun clearExport(): Result<Unit> = try {
        backupsDirectory.recreateDirectory()
        txtsDirectory.recreateDirectory()
        progressMutableFlow.emit(null)
        Result.success(Unit)
    } catch (ce: CancellationException) {
        Timber.e(ce)
        throw ce
    } catch (error: Exception) {
        Timber.e(error)
        Result.failure(error)
    }

    suspend fun createBackup(imageIds: List<Int>): Result<CreateBackupResult> = try {
        val inProgressMessage = application.getString(R.string.message_backup_in_progress)
        progressMutableFlow.emit(inProgressMessage)
        clearExport()
        backupsDirectory.recreateDirectory()
        // Emitted again because clearExport has just reset the progress to null.
        progressMutableFlow.emit(inProgressMessage)
        // coroutineScope suspends until every coroutine the loader starts in this scope has
        // finished. A failure in one of them cancels the others and is rethrown here.
        val things = coroutineScope {
            ThingBackupsLoader(
                backupImagesIds = imageIds,
                repository = this@BackupExporter,
            ).load(this)
        }

        val tags = coroutineScope { TagBackupsLoader(this@BackupExporter).load(this) }
        val tagsThing = coroutineScope { ThingTagsGrouper(this@BackupExporter).group() }

        val backup = Backup("1.8.4", things, tags, tagsThing)
        val zipFileName = application.getString(R.string.filename_things)
        // The zip gets a timestamped name with the bckp extension inside backupsDirectory, which
        // was emptied just above.
        val zipFile = File(backupsDirectory, ResourceUriLoaderFactory.timestampedFileName(zipFileName, "bckp"))
        val writtenZipFile = coroutineScope {
            BackupZipWriter(
                backup = backup,
                file = zipFile,
                skipIds = imageIds,
                repository = this@BackupExporter,
            ).write(this)
        }
        progressMutableFlow.emit(null)
        Result.success(
            CreateBackupResult(
                file = writtenZipFile,
                itemsExportedCount = things.size,
            ),
        )
    } catch (ce: CancellationException) {
        Timber.e(ce)
        throw ce
    } catch (error: Exception) {
        Timber.e(error)
        Result.failure(error)
    }

    /**
     * Creates a new timestamped txt file in txtsDirectory and writes content to it as UTF-8
     * through an 8 KiB buffer. use closes the whole writer chain, which flushes the buffer before
     * the file is returned. A null content is written as the text null.
     */
    private fun writeToTxt(content: Any?): File {
        val shareName = application.resources.getString(R.string.filename_things)
        val textFileName = ResourceUriLoaderFactory.timestampedFileName(shareName, "txt")
        val shareFile = File(txtsDirectory, textFileName)
        PrintWriter(
            BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(shareFile),
                    Charsets.UTF_8,
                ),
                8 * 1024,
            ),
        )
            .use {
                it.print(content)
            }
        return shareFile
    }

    suspend fun exportToTxt(): Result<File> = try {
        // getOrThrow turns a failed formatter Result into an exception, which the catch below logs
        // and returns as a failure.
        val thingsAsString = textFormatterManager.listNames().getOrThrow()
        Result.success(writeToTxt(thingsAsString))
    } catch (ce: CancellationException) {
        Timber.e(ce)
        throw ce
    } catch (error: Exception) {
        Timber.e(error)
        Result.failure(error)
    }

    suspend fun exportTxtFromString(): Result<File> = try {
        // Same flow as exportToTxt, but it writes the describeAll text instead of listNames.
        val thingsAsString: String = textFormatterManager.describeAll().getOrThrow()
        Result.success(writeToTxt(thingsAsString))
    } catch (ce: CancellationException) {
        Timber.e(ce)
        throw ce
    } catch (error: Exception) {
        Timber.e(error)
        Result.failure(error)
    }
}
