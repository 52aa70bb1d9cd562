package com.veldenex.homeorganizer.presentation.lorririx

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import app.lorririx.LorriRixCallbacks
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add/edit form from the list, as the program builds it on a phone 320 dp wide: its view model, the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h640dp")
class LorriRixMainContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    /**
     * A getter, so every read takes the repository's current first emission, not a copy from
     * earlier.
     */
    private val things get() = runBlocking { app.component.storageRepository.get().things.first() }

    /** Types [name] and saves; "save and close" (the stored default) goes back to the list. */
    private fun save(name: String) {
        type(name)
        // The form does its save off the main thread; the main looper must run until the list is
        // back.
        compose.waitUntil(10_000) { app.idle(); app.shown() is ThingListFragment }
    }

    private fun type(name: String) {
        compose.onNodeWithText("Name").performTextReplacement(name)
        compose.onNodeWithText("Save").performClick()
    }

    @Test
    fun addsAStorageAndAThingInsideItThenEditsTheStorage() {
        app.start()
        // Set before the form opens, so that the form has a Barcode field.
        runBlocking { app.component.configStore.get().setBarcodeEnabled(true) }

        // A storage: the form refuses to save it without a name.
        app.form(compose, "Storage space")
        // The form is still empty here, so no name has been typed.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // The name field keeps the room that the photo buttons beside it leave (112 dp of 320).
        compose.onNodeWithText("Name").assertWidthIsAtLeast(100.dp)
        save("Garage")
        // single(): the save stored exactly one thing.
        val garage = things.single()

        // Edited: name and barcode.
        val edit = app.form(compose, edit = "Garage")
        // The stored values load after the form opens; the barcode must go into the loaded form,
        // not a blank one.
        compose.waitUntil(10_000) { app.idle(); edit.uiState.value.name == "Garage" }
        compose.onNodeWithText("Barcode").performTextReplacement("4006381333931")
        save("Garage loft")
        // Looked up by the first id: the edit updated the thing in place and added none.
        val edited = things.single { it.id == garage.id }
        // The edit keeps the thing a storage space.
        assertEquals(listOf("Garage loft", "4006381333931", true), listOf(edited.name, edited.barcode, edited.isStorage))

        // A thing in the garage, opened by a tap
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Garage loft").fetchSemanticsNodes().isNotEmpty() }
        // The tap opens the storage, so the next form adds inside it.
        compose.onNodeWithText("Garage loft").performClick()
        app.form(compose, "Thing")
        save("Hammer")
        val hammer = things.single { it.name == "Hammer" }
        // Made from inside the garage: a plain thing whose parent is the garage.
        assertEquals(listOf(false, garage.id), listOf(hammer.isStorage, hammer.parentId))
    }

    @Test
    fun saveAndNewKeepsTheFormOpenAndEmptiesIt() {
        app.start()
        val form = app.form(compose)
        compose.onNodeWithText("Save & new").performClick()
        // The save type has to be taken before typing, or the save closes the form.
        compose.waitUntil(10_000) { app.idle(); form.uiState.value.saveTypeSelected == LorriRixCallbacks.SaveAndNew }
        type("Spoon")
        // The form is emptied only after the save finishes, so both the stored thing and the end
        // of loading are awaited.
        compose.waitUntil(10_000) { app.idle(); things.isNotEmpty() && !form.uiState.value.loading }

        assertEquals(listOf("Spoon"), things.map { it.name })
        assertEquals("", form.uiState.value.name)
        assertTrue(app.shown() is LorriRixFragment)
    }
}
