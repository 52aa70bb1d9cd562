package com.veldenex.homeorganizer.presentation.scan

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.StandInCamera
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.lorririx.LorriRixFragment
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The scanner, opened from the add form's barcode button: the camera (the stand-in films an image
 * file) reads a QR code into the form's barcode field; an image without a code gives nothing. From
 * the add bar's scan button, a code goes into the bar's Barcode field; from the list's scan button,
 * it finds the thing that carries it.
 */
@RunWith(RobolectricTestRunner::class)
// Native graphics, so that the camera stand-in's image file is decoded into real pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()

    @After
    fun noImage() {
        System.clearProperty(StandInCamera.IMAGE_PROPERTY)
    }

    /** Puts an image of [size] pixels in front of the camera, black where [black] says. */
    private fun film(size: Int, black: (Int, Int) -> Boolean) {
        val pixels = IntArray(size * size) { if (black(it % size, it / size)) Color.BLACK else Color.WHITE }
        val image = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        image.outputStream().use { Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(StandInCamera.IMAGE_PROPERTY, image.path)
    }

    /** Clicks the form's scan button: the one after the barcode field. */
    private fun scan() {
        val fields = compose.onNodeWithText("Barcode").onParent().onChildren().fetchSemanticsNodes()
        val button = fields[fields.indexOfFirst { hasText("Barcode").matches(it) } + 1]
        compose.onNode(SemanticsMatcher("the scan button") { it.id == button.id }).performSemanticsAction(SemanticsActions.OnClick)
        app.idle()
    }

    /** Films a QR code of [text]. */
    private fun filmCode(text: String) {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        film(240) { x, y -> code[x, y] }
    }

    /** Starts the app with the camera allowed; ML Kit's init provider set up as the system would. */
    private fun start() {
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // The system starts the manifest's providers with the process; Robolectric does not:
        // ML Kit's own starts its context with the registrars that the manifest names, once for
        // the test process, which keeps it.
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        app.start()
    }

    @Test
    fun aCodeScannedFromTheListOpensTheOnlyThingWithItAndElseBecomesTheSearch() {
        start()
        runBlocking {
            val things = app.component.storageRepository.get()
            val kitchen = things.addThing(ThingDomain(name = "Kitchen", visuallyStorage = true)).getOrThrow()
            val drawer = things.addThing(ThingDomain(name = "Big drawer", parentId = kitchen, barcode = "4006381333931", visuallyStorage = true)).getOrThrow()
            things.addThing(ThingDomain(name = "Drawer insert", parentId = drawer))
        }
        for (code in listOf("4006381333931", "0000")) {
            filmCode(code)
            compose.onNodeWithContentDescription("Scan").performClick()
            compose.waitUntil(20_000) { app.idle(); app.shown() is ThingListFragment && compose.onAllNodesWithText(if (code == "0000") code else "Drawer insert").fetchSemanticsNodes().isNotEmpty() }
        }
        // The code no thing carries is the search's query
        compose.onNode(hasSetTextAction() and hasText("0000")).assertExists()
    }

    @Test
    fun aQrCodeFromTheCameraFillsTheFormsBarcodeAndAnImageWithoutCodeGivesNothing() {
        start()
        val component = app.component
        runBlocking { component.configStore.get().setBarcodeEnabled(true) }
        val form = app.form(compose)

        // A plain white image: the scanner stays open and hands nothing back.
        film(240) { _, _ -> false }
        scan()
        repeat(50) { app.idle(); Thread.sleep(20) }
        assertTrue(app.shown() is ScanFragment)
        assertEquals("", form.uiState.value.barcode)
        app.navigation.popBackStack()
        app.idle()

        filmCode("Box 12: winter clothes")
        scan()
        // The frames are read on the camera's and the analysis' threads; the result comes on the
        // main thread.
        compose.waitUntil(20_000) { app.idle(); app.shown() is LorriRixFragment }
        compose.waitUntil(5_000) { form.uiState.value.barcode.isNotEmpty() }
        assertEquals("Box 12: winter clothes", form.uiState.value.barcode)
    }

    @Test
    fun theAddBarsScanFillsItsBarcodeForANewThingAndAnEditedOneAndACancelledScanLeavesTheListsScanFinding() {
        start()
        val things = app.component.storageRepository.get()
        runBlocking {
            val workshop = things.addThing(ThingDomain(name = "Workshop", visuallyStorage = true)).getOrThrow()
            things.addThing(ThingDomain(name = "Drill", parentId = workshop, barcode = "HO-4711"))
            things.addThing(ThingDomain(name = "Saw", parentId = workshop))
        }
        val stored = { name: String -> runBlocking { things.things.first() }.filter { it.name == name } }
        // Scans [code] by the bar's scan button into its Barcode field and saves: [name] is stored
        // with the code, and no thing is named by it.
        fun scanIntoTheBarAndSave(name: String, code: String) {
            filmCode(code)
            compose.onNodeWithContentDescription("Barcode").performClick()
            compose.waitUntil(20_000) { app.idle(); app.shown() is ThingListFragment && compose.onAllNodes(hasSetTextAction() and hasText(code)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Saved").performClick()
            // The save has ended once the bar's field is empty: an edit's end then opens the bar
            // again, in the same run, so a back before it would be undone.
            compose.waitUntil(10_000) { app.idle(); stored(name).singleOrNull()?.barcode == code && compose.onAllNodes(hasSetTextAction() and hasText(name)).fetchSemanticsNodes().isEmpty() }
            assertTrue(stored(code).isEmpty())
        }
        // The Barcode field on: "More options", "Customize fields", its Barcode row, and back.
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Customize fields").performClick()
        app.idle()
        compose.onAllNodesWithText("Barcode").onFirst().performClick()
        app.idle()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()

        // A new thing: its name typed, then its code scanned into the bar.
        app.openAddBar(compose)
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Box")
        scanIntoTheBarAndSave("Box", "BOX-42")

        // An edited thing keeps its name and takes the scanned code.
        compose.onNodeWithText("Workshop").performClick()
        app.idle()
        compose.onNodeWithText("Drill").performTouchInput { longClick() }
        app.idle()
        compose.onNodeWithContentDescription("Edit").performClick()
        app.idle()
        scanIntoTheBarAndSave("Drill", "HO-9999")

        // Back to the top (the first back closes the bar); a scan of the bar closed with back, then
        // the list's scan opens the Drill's storage space.
        // Back runs off the main thread: each back waits until the one before has shown.
        app.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(5_000) { app.idle(); compose.onAllNodes(app.fullForm).fetchSemanticsNodes().isEmpty() }
        app.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(5_000) { app.idle(); compose.onAllNodesWithText("Saw").fetchSemanticsNodes().isEmpty() }
        app.openAddBar(compose)
        film(240) { _, _ -> false }
        compose.onNodeWithContentDescription("Barcode").performClick()
        app.idle()
        assertTrue(app.shown() is ScanFragment)
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        filmCode("HO-9999")
        compose.onNodeWithText("Saw").assertDoesNotExist()
        compose.onNodeWithContentDescription("Scan").performClick()
        compose.waitUntil(20_000) { app.idle(); app.shown() is ThingListFragment && compose.onAllNodesWithText("Saw").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(stored("HO-9999").isEmpty())
    }
}
