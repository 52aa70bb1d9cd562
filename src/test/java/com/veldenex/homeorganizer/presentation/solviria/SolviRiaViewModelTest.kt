package com.veldenex.homeorganizer.presentation.solviria

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.thinglist.ui2.ThingListCallbacks
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A thing's photo from the list's photo button: picked, shown full screen, replaced and deleted,
 * with the app's own database and files.
 */
@RunWith(RobolectricTestRunner::class)
class SolviRiaViewModelTest {
    @get:Rule
    val app = AppStart()

    /**
     * !! fails at once if the thing is gone.
     */
    private fun photoPath(id: Long) = runBlocking { app.component.thingDaoProvider.get().getThing(id)!!.photoPath }

    /** Hands [image] to the screen as the system picker's result for the request it launched. */
    private fun pick(image: File) {
        // The width is the file name's length: "picked.png" gives 10 × 4 and "another picked.png"
        // 18 × 4, so the two files differ.
        image.outputStream().use { Bitmap.createBitmap(image.name.length, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Taking the request also removes it, so each pick answers the latest launch.
        val request = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    /** The list's photo button for the thing (ThingListCallbacks kind 1). */
    private fun photoButton(id: Long) {
        // The current photo path goes in, so the button opens the picker when there is no photo
        // and the viewer when there is one.
        ThingListCallbacks(app.shown() as ThingListFragment, 1)(ThingItem(id, "Lamp", photoPath = photoPath(id)))
        app.idle()
    }

    private fun await(condition: () -> Boolean) {
        // About 5 s at most (500 × 10 ms plus the idle runs), then the test fails.
        repeat(500) { app.idle(); if (condition()) return; Thread.sleep(10) }
        fail("never came")
    }

    @Test
    fun aPickedImageBecomesThePhotoShowsFullScreenAndIsReplacedAndDeleted() {
        app.start()
        val lamp = runBlocking { app.component.storageRepository.get().addThing(ThingDomain(name = "Lamp")).getOrThrow() }
        val filesDir = app.context.filesDir

        // Without a photo, the button opens the picker.
        photoButton(lamp)
        val picked = File(app.context.cacheDir, "picked.png")
        pick(picked)
        await { photoPath(lamp) != null }
        val photo = File(filesDir, photoPath(lamp)!!)
        // The path is relative to filesDir, under images/. Equal bytes show the pick was stored as
        // a copy.
        assertEquals("images", photo.parentFile!!.name)
        assertArrayEquals(picked.readBytes(), photo.readBytes())

        // With one, it shows the photo full screen; the picker replaces it and the screen closes.
        photoButton(lamp)
        val viewer = app.shown() as SolviRiaFragment
        // The image loads after the screen shows; its drawable is awaited before the next tap.
        await { (viewer.binding.jEditCoverImageViewWrapper as ImageView).drawable != null }
        viewer.binding.ceEditPhotoMode1.performClick()
        val other = File(app.context.cacheDir, "another picked.png")
        pick(other)
        await { app.shown() is ThingListFragment }
        val replaced = File(filesDir, photoPath(lamp)!!)
        // The replaced photo's file is deleted, not left behind.
        assertFalse(photo.exists())
        assertArrayEquals(other.readBytes(), replaced.readBytes())

        // Deleted once confirmed: file and path gone.
        photoButton(lamp)
        (app.shown() as SolviRiaFragment).binding.ivItemPhoto.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { app.shown() is ThingListFragment }
        assertNull(photoPath(lamp))
        // The deletion also removes the file from filesDir.
        assertFalse(replaced.exists())
    }

    @Test
    fun aPhotoTakenWithTheCameraReplacesTheShownOne() {
        // The system starts the manifest's file provider with the process, Robolectric does not;
        // the camera writes its picture through it.
        Robolectric.setupContentProvider(FileProvider::class.java)
        app.start()
        // Written first, so its deletion after the camera's photo can be checked.
        val old = File(app.context.filesDir, "images/old.jpg").apply { parentFile!!.mkdirs(); writeText("old") }
        val lamp = runBlocking { app.component.storageRepository.get().addThing(ThingDomain(name = "Lamp", photoPath = "images/old.jpg")).getOrThrow() }

        photoButton(lamp)
        (app.shown() as SolviRiaFragment).binding.ceItemPhoto.performClick()
        val request = shadowOf(app.activity).nextStartedActivityForResult
        // The camera writes to the uri the app puts in EXTRA_OUTPUT.
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The test writes the picture there as the camera would.
        app.context.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A camera result comes with no data; the picture is already at the output uri.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, null)

        await { app.shown() is ThingListFragment }
        assertFalse(old.exists())
        assertTrue(File(app.context.filesDir, photoPath(lamp)!!).exists())
    }
}
