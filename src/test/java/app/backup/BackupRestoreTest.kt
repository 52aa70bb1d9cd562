package app.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.data.model.local.TagEntity
import com.veldenex.homeorganizer.data.model.local.ThingEntity
import com.veldenex.homeorganizer.presentation.AppStart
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings' local backups: "Export a backup" shares a zip of the data, "Import a backup" restores the one the user chooses. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    private val database by lazy { app.component.databaseProvider.get() }
    private val images by lazy { File(app.context.filesDir, "images").apply { mkdirs() } }

    // Everything the backup should give back: the things, the tags, the spoon's tags and its photo.
    private fun data() = runBlocking(Dispatchers.IO) {
        listOf(database.thingDao().getAll(), database.tagDao().getAll().first(), database.thingTagDao().getTagsForThing(2), File(images, "spoon.jpg").readBytes().toList())
    }

    @Test
    fun aBackupRestoresTheTreeTagsAndPhotoAndLeavesOnlyPhotosInTheImages() {
        runBlocking {
            val house = database.thingDao().insert(ThingEntity(name = "House"))
            val spoon = database.thingDao().insert(ThingEntity(name = "Spoon", parentId = house, photoPath = "images/spoon.jpg", barcode = "123"))
            database.thingTagDao().insertLinks(arrayListOf(spoon), listOf(database.tagDao().insert(TagEntity(tagName = "Cutlery", basicColor = 3))))
        }
        File(images, "spoon.jpg").writeBytes(byteArrayOf(1, 2, 3))
        val before = data()
        app.start()

        assertEquals(listOf("backup.txt"), entries(backUp(withPhotos = false)))
        val zip = backUp(withPhotos = true)
        assertEquals(listOf("backup.txt", "spoon.jpg"), entries(zip))
        // The data is lost; the two backups stay in the app's exports folder.
        runBlocking(Dispatchers.IO) { database.clearAllTables() }
        images.deleteRecursively()
        restore(zip)

        assertEquals(before, data())
        assertEquals(listOf("spoon.jpg"), images.list()!!.toList())
    }

    @Test
    fun withoutPhotosTheBoxShowsNoSize() {
        app.start()

        // The app holds no photos. The dialog measures them as it opens, long before the backup is shared.
        val dialog = app.settings(compose, R.string.pref_export_backup_title) as ImportExportDialog
        val box = dialog.binding!!.addPhotosCheckBox
        backUp(withPhotos = true, dialog)
        assertEquals("Include photos", box.text)
    }

    @Test
    fun aTextFileHoldsNoBackup() {
        app.start()

        restore(File.createTempFile("notes", ".txt").apply { writeText("milk"); deleteOnExit() }, until = { ShadowToast.shownToastCount() == 2 })
        assertEquals("The chosen file holds no backup", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aZipWhoseEntryEscapesTheFolderIsRefused() {
        val zip = File.createTempFile("evil", ".bckp").apply { deleteOnExit() }
        ZipOutputStream(FileOutputStream(zip)).use {
            it.putNextEntry(ZipEntry("../escaped.txt"))
            it.write(byteArrayOf(1))
        }
        app.start()

        restore(zip, until = { ShadowToast.getTextOfLatestToast() == app.context.getString(R.string.import_export_message_import_failed) })
        assertFalse(File(app.context.cacheDir, "escaped.txt").exists())
    }

    // Settings → "Export a backup": the dialog makes the zip and shares it; the shared file is
    // copied out of the app, as the share sheet's target would keep it.
    private fun backUp(withPhotos: Boolean, dialog: ImportExportDialog = app.settings(compose, R.string.pref_export_backup_title) as ImportExportDialog): File {
        if (!withPhotos) dialog.binding!!.addPhotosCheckBox.performClick()
        dialog.binding!!.startButton.performClick()
        val uri = awaitShared(app).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("/files/things_backups", uri.path!!.substringBeforeLast('/'))
        return File(app.context.filesDir, uri.path!!.removePrefix("/files/")).copyTo(File.createTempFile("things", ".bckp").apply { deleteOnExit() }, true)
    }

    // Settings → "Import a backup" → "Choose a backup file", where the system's picker hands back
    // [file]; then proceeds twice (the first tap only warns that the data will be replaced).
    private fun restore(file: File, until: () -> Boolean = { app.shown() is ResultsDialogFragment }) {
        val dialog = app.settings(compose, R.string.pref_import_backup_title) as ImportExportDialog
        dialog.binding!!.loadBackupButton.performClick()
        val picker = shadowOf(app.activity).nextStartedActivityForResult.intent
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.idle()
        repeat(2) { dialog.binding!!.startButton.performClick() }
        app.until(until)
    }

    private fun entries(zip: File) = ZipFile(zip).use { it.entries().toList().map { entry -> entry.name } }
}
