/*
 * Robolectric UI tests of the thing list screen in a 320 by 640 dp configuration. Each test starts
 * the program through the AppStart rule, seeds things straight into the storage repository and
 * then drives the Compose UI by visible text and content descriptions. Results are checked both on
 * screen and in the repository. The helpers follow each interaction with app.idle() and poll their
 * waits with a five-second limit instead of asserting at once, so that later frames and background
 * work can settle.
 */
package com.veldenex.homeorganizer.presentation.thinglist

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import app.domain.TagDomain
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The list of things from the program's start, on a phone's narrow screen, driven only by taps
 * and typing on what it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h640dp")
class ThingListScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    /**
     * A getter, so the component is read on each use inside a test, after the rules have run, and
     * never while the class is built.
     */
    private val repository get() = app.component.storageRepository.get()

    /**
     * Blocks on the suspending addThing and unwraps its result, so a failed insert throws in the
     * test. The returned id serves as parentId for later adds, as in add("Spoon", kitchen).
     */
    private fun add(name: String, parentId: Long? = null, barcode: String? = null, storage: Boolean = false) = runBlocking {
        repository.addThing(ThingDomain(name = name, parentId = parentId, barcode = barcode, visuallyStorage = storage)).getOrThrow()
    }

    /**
     * One snapshot of the things flow: first() takes its first emission and stops collecting.
     */
    private fun stored() = runBlocking { repository.things.first() }

    /** The stored thing named [name], once it is stored. */
    private fun stored(name: String): ThingDomain {
        // The wait comes first because the UI may store the thing some frames later. single then
        // throws if two things share the name, so callers only use it for names that are unique at
        // that point.
        app.until { stored().any { it.name == name } }
        return stored().single { it.name == name }
    }

    /** Waits until [text] shows (or, with [count] 0, until it no longer does). */
    private fun onScreen(text: String, count: Int = 1) =
        compose.waitUntil(5_000) { app.idle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    private fun tap(text: String) {
        // Waiting for exactly one match matters because onNodeWithText fails on several. A text
        // shown twice, like a copied "Kitchen", needs an indexed lookup instead.
        onScreen(text)
        compose.onNodeWithText(text).performClick()
        app.idle()
    }

    private fun tapIcon(description: String) {
        // No wait here, so the icon must already be in the tree.
        compose.onNodeWithContentDescription(description).performClick()
        app.idle()
    }

    /** Long-presses [text], once the last selection has been let go of. */
    private fun longPress(text: String) {
        compose.waitUntil(5_000) { app.idle(); compose.onAllNodes(hasContentDescription("Clear selection")).fetchSemanticsNodes().isEmpty() }
        onScreen(text)
        // longClick presses the node long enough to count as a long press, which starts a
        // selection.
        compose.onNodeWithText(text).performTouchInput { longClick() }
        app.idle()
    }

    /** The add bar's name field, labelled with the type of a new storage space. */
    private fun nameField() = compose.onNode(hasSetTextAction() and (hasText("Name") or hasText("Storage space")))

    private fun typeName(name: String) {
        // Replacing rather than typing overwrites text left by an edit, so "Crate" becomes "Big
        // crate" and not "CrateBig crate".
        nameField().performTextReplacement(name)
        tapIcon("Saved")
        // The bar saves once the list has scrolled to where the thing goes, frames later
        compose.waitUntil(5_000) { stored().any { it.name == name } }
    }

    @Test
    fun browsesIntoStorageSpacesSwitchesTheViewModeGoesBackAndExportsFromTheMenu() {
        app.start()
        // House is added first and its id becomes Kitchen's parent, giving House, then Kitchen,
        // then Spoon, with Attic at the top level.
        val kitchen = add("Kitchen", add("House", storage = true), storage = true)
        add("Spoon", kitchen)
        add("Attic", storage = true)

        tap("House")
        tap("Kitchen")
        onScreen("Spoon")
        // Attic sits at the top level, so its absence shows that the list now holds only what the
        // open Kitchen holds.
        onScreen("Attic", 0)
        // The tree shows the ancestors root first, then the open storage space and what it holds
        tapIcon("More options")
        tap("View mode")
        tap("Tree")
        onScreen("House")
        onScreen("Spoon")

        // The system back goes up one storage space at a time
        tapIcon("More options")
        tap("View mode")
        tap("List")
        // From Kitchen, back lands in House: Kitchen shows but Spoon does not. A second back
        // reaches the top level, where Attic shows.
        app.activity.onBackPressedDispatcher.onBackPressed()
        onScreen("Kitchen")
        onScreen("Spoon", 0)
        app.activity.onBackPressedDispatcher.onBackPressed()
        onScreen("Attic")

        tapIcon("More options")
        tap("Export the list")
        compose.waitUntil(5_000) { app.idle(); app.shown() is ExportFilesDialog }
    }

    @Test
    fun searchFindsNamesAtAnyDepthAndOpensTheStorageSpaceOfTheOneTapped() {
        app.start()
        val kitchen = add("Kitchen", storage = true)
        add("Drawer insert", add("Big drawer", kitchen, storage = true))
        add("Drawer box")
        add("Spoon", kitchen)

        // With the add bar closed, the only text field is the search. The upper-case "DRAW" still
        // finds "Drawer insert" two levels down, while Spoon is filtered out.
        compose.onNode(hasSetTextAction()).performTextInput("DRAW")
        onScreen("Drawer insert")
        onScreen("Spoon", 0)
        // The one tapped opens in the storage space that holds it
        tap("Drawer insert")
        onScreen("Big drawer")
        // Drawer box is a top-level match, so its absence shows that the results gave way to the
        // contents of the space that was opened.
        onScreen("Drawer box", 0)
    }

    @Test
    fun theAddBarAddsTypedThingsAndStorageSpacesAndForgetsTheTypeWhenClosed() {
        app.start()
        app.openAddBar(compose)
        // Barcodes are hidden by the fields settings, and so is the bar's barcode field
        onScreen("Barcode", 0)
        typeName("Spoon")
        onScreen("Spoon")
        // A name of only spaces counts as empty, so Saved turns disabled.
        nameField().performTextReplacement("   ")
        compose.onNodeWithContentDescription("Saved").assertIsNotEnabled()

        app.chooseType(compose, "Storage space")
        typeName("Box")
        onScreen("Box")
        // isStorage is checked rather than the constructor's visuallyStorage: Spoon was added as a
        // thing and Box as a storage space.
        assertEquals(listOf(false, true), listOf(stored("Spoon").isStorage, stored("Box").isStorage))

        tapIcon("Close")
        app.openAddBar(compose)
        // The reopened bar shows the type "Thing" again, so Fork is stored as a plain thing.
        onScreen("Thing")
        typeName("Fork")
        onScreen("Fork")
        assertEquals(false, stored("Fork").isStorage)
    }

    @Test
    fun anEditInTheBarRenamesKeepsTheHiddenBarcodeAndThenAddsThingsAgain() {
        app.start()
        // Barcodes are never turned on in this test, so this barcode stays unseen in the UI.
        add("Crate", barcode = "HO-4711", storage = true)

        longPress("Crate")
        tapIcon("Edit")
        // Editing a storage space labels the bar's field "Storage space".
        compose.onNode(hasSetTextAction() and hasText("Storage space")).assertExists()
        typeName("Big crate")
        onScreen("Big crate")
        // The barcode survives the rename even though the bar never showed it.
        assertEquals("HO-4711", stored("Big crate").barcode)

        // The edit is over: what is typed next is a new thing
        onScreen("Name")
        typeName("Cup")
        onScreen("Cup")
        assertEquals(false, stored("Cup").isStorage)
    }

    @Test
    fun selectedThingsLoseTheirTagsAreCopiedMovedAndDeletedWithEveryActionInReach() {
        app.start()
        val kitchen = add("Kitchen", storage = true)
        add("Drawer", kitchen)
        val garage = add("Garage")
        val tags = app.component.tagRepository.get()
        runBlocking {
            // Tags are turned on and the Red tag is linked to Garage through the dao directly,
            // with no UI steps.
            app.component.configStore.get().setTagsEnabled(true)
            app.component.thingTagDao.get().addTagLinks(arrayListOf(garage), listOf(tags.insertTag(TagDomain(0, "Red", 1)).getOrThrow()))
        }

        // The seventh action of one selected thing scrolls into reach
        longPress("Garage")
        compose.onNodeWithContentDescription("Remove tags").performScrollTo().performClick()
        // "Red" can show more than once, so the last such node is tapped.
        compose.onAllNodesWithText("Red").onLast().performClick()
        tap("Confirm")
        // Done once Garage's entry in the thing-tag map is null or empty.
        app.until { runBlocking { tags.getThingTags().first()[garage].isNullOrEmpty() } }

        longPress("Kitchen")
        tapIcon("Copy")
        onScreen("Kitchen", 2)
        // Copying Kitchen also copies its content, which leaves two Drawers.
        app.until { stored().count { it.name == "Drawer" } == 2 }

        // Move waits for a storage space, then moves the selection into the open one
        longPress("Garage")
        tapIcon("Move here")
        // Index 0 picks the first of the two Kitchens. Drawer showing confirms that it opened.
        compose.onAllNodesWithText("Kitchen")[0].performClick()
        onScreen("Drawer")
        tap("Move here")
        onScreen("Garage")
        // Garage's parentId must point at a thing named Kitchen.
        assertEquals("Kitchen", stored().single { it.id == stored("Garage").parentId }.name)

        // Delete, confirmed: the storage space takes what it holds along
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Back leaves Kitchen, and both Kitchens show at the top level.
        onScreen("Kitchen", 2)
        compose.onAllNodesWithText("Kitchen")[0].performTouchInput { longClick() }
        tapIcon("Delete")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until { stored().count { it.name == "Kitchen" } == 1 }
        // One Kitchen and one Drawer remain, so the Drawer of the deleted Kitchen went with it.
        assertEquals(1, stored().count { it.name == "Drawer" })
    }

    @Test
    fun theListAndTheImageGridShowTheBarcodeOfAThingWhenBarcodesAreShown() {
        // The setting is stored before start, so the first composition already shows barcodes.
        runBlocking { app.component.configStore.get().setBarcodeEnabled(true) }
        app.start()
        add("Crate", barcode = "HO-4711")
        onScreen("HO-4711")
        tapIcon("More options")
        tap("View mode")
        tap("Image grid")
        onScreen("HO-4711")
    }

    @Test
    fun theImageGridTakesAPhotoForAThingWithout() {
        // Camera permission is granted on the shadow application beforehand, so no permission
        // request stands in the way.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        app.start()
        add("Hammer")
        tapIcon("More options")
        tap("View mode")
        tap("Image grid")

        // The unmerged tree finds the text node itself. Its parent is the card, and the first
        // clickable child of that card is tapped.
        val card = compose.onNodeWithText("Hammer", useUnmergedTree = true).onParent()
        card.onChildren().filter(hasClickAction())[0].performClick()
        app.idle()
        // Robolectric records the launched intent instead of opening a camera, so its action shows
        // that an image capture was requested.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app.activity).nextStartedActivityForResult.intent.action)
    }
}
