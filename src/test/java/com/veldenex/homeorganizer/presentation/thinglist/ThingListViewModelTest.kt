package com.veldenex.homeorganizer.presentation.thinglist

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import app.thinglist.ui2.ThingListMenuAction
import app.thinglist.ui2.TreeViewMode
import app.thinglist.ui3.CopyAction
import app.thinglist.ui3.DeleteAction
import app.thinglist.ui3.EditAction
import app.thinglist.ui3.MoveAction
import app.thinglist.ui3.ThingListOptionHandler
import app.thinglist.ui3.ViewModeKind
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The list of things from the program's start: MainActivity shows ThingListFragment, whose own view
 * model is driven as the screen's buttons drive it, over the database of the app's component.
 */
@RunWith(RobolectricTestRunner::class)
class ThingListViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    private val repository get() = app.component.storageRepository.get()
    private val fragment get() = app.shown() as ThingListFragment
    private val viewModel get() = fragment.viewModel

    private fun add(name: String, parentId: Long? = null, barcode: String? = null) = runBlocking {
        repository.addThing(ThingDomain(name = name, parentId = parentId, barcode = barcode)).getOrThrow()
    }

    private fun names() = runBlocking { repository.things.first().map { it.name }.sorted() }

    /** Runs the main looper until [read] gives a value that [until] accepts. */
    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            app.idle()
            val value = read()
            if (until(value)) return value
            check(System.currentTimeMillis() < deadline) { "still $value" }
            Thread.sleep(10)
        }
    }

    private fun shownNames(vararg expected: String) =
        await({ viewModel.filteredInfoFlow.value.filteredThings.map { it.name } }) { it == expected.toList() }

    private fun onScreen(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun thing(name: String) = viewModel.filteredInfoFlow.value.filteredThings.first { it.name == name }

    /** A code from the scanner, handed back to the list as the scanner screen does. */
    private fun scanned(code: String) =
        fragment.parentFragmentManager.setFragmentResult("TAG_BARCODE", bundleOf("TAG_BARCODE_LIST" to code))

    @Test
    fun browsesIntoNestedContainersAndBackAndSwitchesTheViewMode() {
        app.start()
        val house = add("House")
        val kitchen = add("Kitchen", house)
        add("Spoon", kitchen)
        add("Attic")
        shownNames("Attic", "House")
        onScreen("Attic")

        viewModel.onThingItemClick(thing("House"))
        shownNames("Kitchen")
        viewModel.onThingItemClick(thing("Kitchen"))
        shownNames("Spoon")
        await({ viewModel.uiStateFlow.value.data.pathList.map { it.name } }) { it == listOf("House", "Kitchen") }

        // The tree shows the ancestors root first, then the open container and its children indented
        viewModel.setViewMode(ViewModeKind.TREE)
        await({ viewModel.filteredInfoFlow.value.filteredThings.map { it.name to it.level } }) {
            it == listOf("House" to 0, "Kitchen" to 1, "Spoon" to 2)
        }
        assertEquals(TreeViewMode, viewModel.uiStateFlow.value.data.viewMode)
        assertEquals(1, runBlocking { viewModel.userPreferences.viewMode.first() })

        // The system back goes up one container at a time, through the screen's back callback
        viewModel.setViewMode(ViewModeKind.LIST)
        app.activity.onBackPressedDispatcher.onBackPressed()
        shownNames("Kitchen")
        app.activity.onBackPressedDispatcher.onBackPressed()
        shownNames("Attic", "House")
        await({ viewModel.uiStateFlow.value.data.pathList }) { it.isEmpty() }
    }

    @Test
    fun theAddBarAddsTypedNamesInOrderNothingWithoutANameAndAScannedCodeAsName() {
        app.start()
        val kitchen = add("Kitchen")
        viewModel.openContainer(kitchen)
        await({ viewModel.filteredInfoFlow.value.currentThingItem?.id }) { it == kitchen }

        for (typed in listOf("Spoon", "   ", "Fork")) {
            viewModel.onThingToAddTextChange(typed)
            runBlocking { viewModel.onAddThingClick().join() }
        }
        shownNames("Fork", "Spoon")
        assertEquals(listOf("Spoon", "Fork"), runBlocking { repository.fetch(kitchen).getOrThrow().sortedBy { it.order }.map { it.name } })

        // A code scanned for the add bar names a new thing
        viewModel.onScanQrCodeForAdd()
        scanned("Box 7")
        shownNames("Box 7", "Fork", "Spoon")
        onScreen("Box 7")
    }

    @Test
    fun selectedThingsAreRenamedCopiedMovedAndDeletedWithWhatTheyHold() {
        app.start()
        val kitchen = add("Kitchen")
        add("Drawer", kitchen)
        val garage = add("Garage")
        shownNames("Garage", "Kitchen")
        // The selection bar's handler, as the screen builds it: delete asks through a dialog first
        val handler = ThingListOptionHandler(viewModel, null, { ThingListMenuAction(fragment, 5)() }, mutableStateOf(false), mutableStateOf(false))
        fun select(id: Long) {
            // After the last action has let go of its selection
            await({ viewModel.selectedThingsFlow.value.isEmpty() && !viewModel.uiStateFlow.value.data.copying }) { it }
            viewModel.selectThing(id)
            await({ viewModel.selectedThingsFlow.value.map { it.id } }) { it == listOf(id) }
        }

        // Rename: the add bar takes the selected thing's name, and saving it renames the thing
        select(garage)
        handler(EditAction.INSTANCE)
        await({ viewModel.uiStateFlow.value.data.thingToAddText }) { it == "Garage" }
        viewModel.onThingToAddTextChange("Shed")
        runBlocking { viewModel.onAddThingClick().join() }
        shownNames("Kitchen", "Shed")

        // Copy: a second Kitchen, holding a copy of the drawer
        select(kitchen)
        handler(CopyAction.INSTANCE)
        shownNames("Kitchen", "Kitchen", "Shed")
        await({ names() }) { it == listOf("Drawer", "Drawer", "Kitchen", "Kitchen", "Shed") }

        // Move waits for a container, then moves the selection into the open one
        select(garage)
        handler(MoveAction.INSTANCE)
        await({ viewModel.uiStateFlow.value.data.showMoveView }) { it }
        viewModel.openContainer(kitchen)
        viewModel.moveHere()
        shownNames("Drawer", "Shed")

        // Delete, confirmed: the first kitchen takes its drawer and the shed along
        viewModel.openContainer(null)
        select(kitchen)
        handler(DeleteAction.INSTANCE)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await({ names() }) { it == listOf("Drawer", "Kitchen") }
        shownNames("Kitchen")
    }

    @Test
    fun searchFindsNamesAtAnyDepthAndAScannedCodeOpensItsOnlyMatch() {
        app.start()
        val kitchen = add("Kitchen")
        add("Drawer insert", add("Big drawer", kitchen, barcode = "4006381333931"))
        add("Drawer box")
        add("Spoon", kitchen)
        viewModel.onSearchQueryChange("DRAW")
        await({ viewModel.searchResultsFlow.value.map { it.fullPath }.sorted() }) {
            it == listOf("Drawer box", "Kitchen > Big drawer", "Kitchen > Big drawer > Drawer insert")
        }
        onScreen("Drawer insert")

        // An empty query leaves the plain list
        viewModel.onSearchQueryChange("")
        await({ viewModel.searchResultsFlow.value }) { it.isEmpty() }
        shownNames("Drawer box", "Kitchen")

        // One thing carries the code: the list opens it
        scanned("4006381333931")
        shownNames("Drawer insert")

        // No thing carries it: the code becomes the search
        scanned("0000")
        await({ viewModel.searchQueryFlow.value to viewModel.uiStateFlow.value.data.isSearchbarActive }) { it == ("0000" to true) }
    }
}
