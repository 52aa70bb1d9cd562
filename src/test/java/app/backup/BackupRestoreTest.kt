package app.backup

import android.net.Uri
import androidx.room.Room
import app.drive.StorageRepository
import com.google.gson.Gson
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.data.model.local.TagEntity
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.domain.model.Backup
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.loader.ResourceUriLoaderFactory

/** A local backup zip made from the database and its photos, and the restore from such a file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupRestoreTest {
    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(application, AppDatabase::class.java).build()
    private val files = application.filesDir
    private val images = File(files, "images/").apply { mkdirs() }
    private val backups = File(files, "things_backups/").apply { mkdirs() }
    private val unpacked = File(application.cacheDir, "backup_zip/")
    private val exporter = BackupExporter(
        database.thingDao(), application, ResourceUriLoaderFactory(application.resources, 1),
        DomainTextExporter(StorageRepository(database.thingDao(), images, images, files, backups, files, application)),
        File(files, "txts/").apply { mkdirs() }, backups, images, database.thingTagDao(), database.tagDao(),
    )
    private val manager = BackupManager(database.thingDao(), application, Gson(), images, unpacked, database.tagDao(), database.thingTagDao())

    @After
    fun closeDatabase() = database.close()

    // A house holding a spoon with a photo and a tag.
    private suspend fun addThings() {
        val house = database.thingDao().insert(ThingEntity(name = "House"))
        val spoon = database.thingDao().insert(ThingEntity(name = "Spoon", parentId = house, photoPath = "images/spoon.jpg", barcode = "123"))
        val tag = database.tagDao().insert(TagEntity(tagName = "Cutlery", basicColor = 3))
        database.thingTagDao().insertLinks(arrayListOf(spoon), listOf(tag))
        File(images, "spoon.jpg").writeBytes(byteArrayOf(1, 2, 3))
    }

    private fun entries(zip: File) = ZipFile(zip).use { it.entries().toList().map { entry -> entry.name } }

    @Test
    fun backupHoldsThingsTagsLinksAndPhotosAndRestoresThemIntoAnEmptiedDatabase() = runBlocking(Dispatchers.IO) {
        addThings()

        val zip = exporter.createBackup(emptyList()).getOrThrow().file
        assertEquals(listOf("backup.txt", "spoon.jpg"), entries(zip))
        val backup = ZipFile(zip).use { Gson().fromJson(it.getInputStream(it.getEntry("backup.txt")).reader().readText(), Backup::class.java) }
        assertEquals("1.8.4" to listOf("House", "Spoon"), backup.appVersion to backup.thingBackupList.map { it.name })
        assertEquals(listOf("Cutlery"), backup.tagBackupList!!.map { it.name })
        assertEquals(listOf(listOf(1L)), backup.thingTagsBackupList!!.map { it.tagIds })

        database.thingDao().resetCurrentIds()
        database.tagDao().deleteAll()
        database.thingTagDao().deleteAll()
        images.deleteRecursively()

        assertTrue(manager.restoreBackup(Uri.fromFile(zip)).isSuccess)
        val things = database.thingDao().getAll()
        assertEquals(listOf(ThingEntity(1, "House"), ThingEntity(2, "Spoon", 1, 0, "images/spoon.jpg", false, "123")), things)
        assertEquals(listOf(TagEntity(1, "Cutlery", 3)), database.tagDao().getAll().first())
        assertEquals(listOf(1L), database.thingTagDao().getTagsForThing(2))
        assertEquals(listOf<Byte>(1, 2, 3), File(images, "spoon.jpg").readBytes().toList())
    }

    @Test
    fun backupWithoutPhotosLeavesTheImagesAndPhotoPathsOut() = runBlocking(Dispatchers.IO) {
        addThings()

        // The id list holding 0 is the "without photos" choice.
        val zip = exporter.createBackup(listOf(0)).getOrThrow().file

        assertEquals(listOf("backup.txt"), entries(zip))
        val backup = ZipFile(zip).use { Gson().fromJson(it.getInputStream(it.getEntry("backup.txt")).reader().readText(), Backup::class.java) }
        assertEquals(listOf(null, null), backup.thingBackupList.map { it.photoPath })
    }

    @Test
    fun restoreRefusesAZipEntryThatEscapesTheFolder() = runBlocking(Dispatchers.IO) {
        val zip = File(application.cacheDir, "evil.bckp")
        ZipOutputStream(FileOutputStream(zip)).use {
            it.putNextEntry(ZipEntry("../escaped.txt"))
            it.write(byteArrayOf(1))
        }

        val result = manager.restoreBackup(Uri.fromFile(zip))

        assertTrue(result.exceptionOrNull() is IllegalStateException)
        assertFalse(File(application.cacheDir, "escaped.txt").exists())
    }
}
