package app.backup

import android.content.Intent
import android.net.Uri
import app.di.ActionToImportExportDialog
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.data.model.local.TagEntity
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.MainActivity
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import com.veldenex.homeorganizer.presentation.importexport.ResultsDialogFragment
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A local backup zip made from the import/export dialog, and the restore from such a file when the app is opened with it. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    @get:Rule
    val app = AppStart()
    private val database by lazy { app.component.databaseProvider.get() }
    private val images by lazy { File(app.context.filesDir, "images").apply { mkdirs() } }

    // Everything the backup should give back: the things, the tags, the spoon's tags and its photo.
    private fun data() = runBlocking(Dispatchers.IO) {
        listOf(database.thingDao().getAll(), database.tagDao().getAll().first(), database.thingTagDao().getTagsForThing(2), File(images, "spoon.jpg").readBytes().toList())
    }

    @Test
    fun aBackupRestoresTheTreeTagsAndPhotoOnAFreshInstallOpenedWithTheFile() {
        runBlocking {
            val house = database.thingDao().insert(ThingEntity(name = "House"))
            val spoon = database.thingDao().insert(ThingEntity(name = "Spoon", parentId = house, photoPath = "images/spoon.jpg", barcode = "123"))
            database.thingTagDao().insertLinks(arrayListOf(spoon), listOf(database.tagDao().insert(TagEntity(tagName = "Cutlery", basicColor = 3))))
        }
        File(images, "spoon.jpg").writeBytes(byteArrayOf(1, 2, 3))
        val before = data()
        app.start()

        val zip = backUp(withPhotos = true)
        assertEquals(listOf("backup.txt", "spoon.jpg"), entries(zip))
        // A fresh install: no things, tags or photos; the backup file was kept outside the app.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        images.deleteRecursively()
        restore(zip)

        assertEquals(before, data())
    }

    @Test
    fun aBackupWithoutPhotosHoldsOnlyTheData() {
        runBlocking { database.thingDao().insert(ThingEntity(name = "Spoon", photoPath = "images/spoon.jpg")) }
        File(images, "spoon.jpg").writeBytes(byteArrayOf(1))
        app.start()

        assertEquals(listOf("backup.txt"), entries(backUp(withPhotos = false)))
    }

    @Test
    fun aZipWhoseEntryEscapesTheFolderIsRefused() {
        val zip = File.createTempFile("evil", ".bckp").apply { deleteOnExit() }
        ZipOutputStream(FileOutputStream(zip)).use {
            it.putNextEntry(ZipEntry("../escaped.txt"))
            it.write(byteArrayOf(1))
        }

        restore(zip, until = { ShadowToast.getTextOfLatestToast() == app.context.getString(R.string.import_export_message_import_failed) })

        assertFalse(File(app.context.filesDir, "escaped.txt").exists())
    }

    // The backup entry of the settings: the dialog makes the zip and shares it; the shared file is
    // copied out of the app, as the share sheet's target would keep it.
    private fun backUp(withPhotos: Boolean): File {
        val dialog = app.open(R.id.action_to_importExportDialog, ActionToImportExportDialog(BackupOperation.EXPORT, null).arguments) as ImportExportDialog
        dialog.binding!!.addPhotosCheckBox.isChecked = withPhotos
        dialog.binding!!.startButton.performClick()
        val uri = awaitShared(app).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("/files/things_backups", uri.path!!.substringBeforeLast('/'))
        return File(app.context.filesDir, uri.path!!.removePrefix("/files/")).copyTo(File.createTempFile("things", ".bckp").apply { deleteOnExit() }, true)
    }

    // Opens the app with the file, as a file manager does, and proceeds twice (the first click
    // only warns that the data will be replaced).
    private fun restore(zip: File, until: () -> Boolean = { app.shown() is ResultsDialogFragment }) {
        app.start(Intent(Intent.ACTION_VIEW, Uri.fromFile(zip)).setClass(app.context, MainActivity::class.java))
        repeat(2) { (app.shown() as ImportExportDialog).binding!!.startButton.performClick() }
        repeat(500) {
            app.idle()
            if (until()) return
            Thread.sleep(20)
        }
        error("the restore did not finish")
    }

    private fun entries(zip: File) = ZipFile(zip).use { it.entries().toList().map { entry -> entry.name } }
}
