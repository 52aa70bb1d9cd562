package com.veldenex.homeorganizer.presentation.solviria

import android.graphics.Bitmap
import android.net.Uri
import androidx.room.Room
import app.drive.StorageRepository
import com.veldenex.homeorganizer.core.presentation.SolviRiaErrorMessage
import com.veldenex.homeorganizer.core.presentation.SolviRiaMessage
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import solviria.deletePhoto
import solviria.importPhoto
import solviria.saveImage
import utils.removeUserMessage

/**
 * The photo viewer's actions over a real Room database and StorageRepository, built as the
 * component builds them (SwitchingProvider ids 10 and 8).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SolviRiaViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.databaseBuilder(application, AppDatabase::class.java, "database-name").build()
    private val filesDir = application.filesDir
    private val repository = StorageRepository(
        database.thingDao(),
        File(application.cacheDir, "Captura.jpg"),
        File(filesDir, "images/"),
        File(filesDir, "txts/"),
        File(filesDir, "things_backups/"),
        filesDir,
        application,
    )
    private val viewModel = SolviRiaViewModel(Dispatchers.IO, repository)

    @After
    fun closeDatabase() = database.close()

    /** A thing whose photo is the file images/old.jpg. */
    private suspend fun thingWithPhoto(): Pair<Long, File> {
        val old = File(filesDir, "images/old.jpg").apply { parentFile!!.mkdirs(); writeText("old") }
        return repository.addThing(ThingDomain(name = "Lamp", photoPath = "images/old.jpg")).getOrThrow() to old
    }

    /** The state once the action's outcome has arrived, as the screen gets it. */
    private suspend fun outcome() = withTimeout(10_000) {
        viewModel.state.first { !it.loading && (it.userMessages + it.errorMessages).isNotEmpty() }
    }

    private suspend fun photoPath(id: Long) = database.thingDao().getThing(id)!!.photoPath

    @Test
    fun aPickedImageReplacesThePhotoAndDeletingRemovesIt() = runBlocking {
        val (id, old) = thingWithPhoto()
        val picked = File(application.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        viewModel.saveImage(Uri.fromFile(picked), id)
        assertEquals(listOf(SolviRiaMessage.OnDatabaseItemPhotoChanged), outcome().userMessages)
        val photo = File(filesDir, photoPath(id)!!)
        // A gallery image is stored as it is, in place of the old photo.
        assertArrayEquals(picked.readBytes(), photo.readBytes())
        assertFalse(old.exists())

        viewModel.mutableState.removeUserMessage(SolviRiaMessage.OnDatabaseItemPhotoChanged)
        viewModel.deletePhoto(id)
        assertEquals(listOf(SolviRiaMessage.OnDatabaseItemPhotoDeleted), outcome().userMessages)
        assertFalse(photo.exists())
        assertNull(photoPath(id))
    }

    @Test
    fun aCameraPhotoThatCannotBeReadKeepsTheOldPhotoAndShowsAnError() = runBlocking {
        val (id, old) = thingWithPhoto()

        viewModel.importPhoto(Uri.fromFile(File(application.cacheDir, "Captura.jpg")), id)

        assertEquals(listOf(SolviRiaErrorMessage.GlobalConnectionError), outcome().errorMessages)
        assertEquals("images/old.jpg", photoPath(id))
        assertEquals("old", old.readText())
    }
}
