package com.veldenex.homeorganizer.presentation.thinglist

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.veldenex.homeorganizer.R
import org.robolectric.Robolectric
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.backup.BackupRepository
import app.drive.AppContext
import app.drive.StorageRepository
import app.drive.TagRepository
import app.drive.ThingTagRepository
import app.filter.FilterHelper
import app.preferences.PageSizeLabelFactory
import app.repository.ThingRepository
import app.system.SystemHelper
import app.thinglist.ui2.TreeViewMode
import app.thinglist.ui2.deleteSelectedThings
import app.thinglist.ui3.CopyAction
import app.thinglist.ui3.DeleteAction
import app.thinglist.ui3.MoveAction
import app.thinglist.ui3.ThingListOptionHandler
import app.thinglist.ui3.ViewModeKind
import androidx.compose.runtime.mutableStateOf
import com.google.android.play.core.review.testing.FakeReviewManager
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The list of things through its view model, over a real Room database and settings store, as the
 * list screen drives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThingListViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.databaseBuilder(application, AppDatabase::class.java, "database-name").build()
    private val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = PageSizeLabelFactory(
        PreferenceDataStoreFactory.create(scope = storeScope) {
            File(application.filesDir, "datastore/SessionInfo.preferences_pb")
        },
    )
    private val repository = StorageRepository(
        database.thingDao(),
        File(application.filesDir, "images/"),
        File(application.filesDir, "images/"),
        File(application.filesDir, "txts/"),
        File(application.filesDir, "things_backups/"),
        application.filesDir,
        application,
    )
    private val thingTags = ThingTagRepository(database.thingTagDao())
    private val viewModel = ThingListViewModel(
        Dispatchers.IO,
        Dispatchers.Main,
        repository,
        store,
        application,
        File(application.cacheDir, "Captura.jpg"),
        application.filesDir,
        ThingRepository(database.thingDao()),
        // The list never calls the cloud backups
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BackupRepository::class.java)) { _, _, _ -> null } as BackupRepository,
        AppContext(FakeReviewManager(application), repository, store, Dispatchers.IO),
        TagRepository(database.tagDao(), database.thingTagDao(), store),
        FilterHelper(repository, thingTags),
        thingTags,
        SystemHelper(),
    )

    @After
    fun close() {
        viewModel.viewModelScope.cancel()
        storeScope.cancel()
        database.close()
    }

    private fun add(name: String, parentId: Long? = null, barcode: String? = null) = runBlocking {
        repository.addThing(ThingDomain(name = name, parentId = parentId, barcode = barcode)).getOrThrow()
    }

    /** Runs the main looper until [read] gives a value that [until] accepts. */
    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (until(value)) return value
            check(System.currentTimeMillis() < deadline) { "still $value" }
            Thread.sleep(10)
        }
    }

    private fun shownNames(vararg expected: String) =
        await({ viewModel.filteredInfoFlow.value.filteredThings.map { it.name } }) { it == expected.toList() }

    @Test
    fun theScreenShowsTheEmptyListOnANewInstallThenTheThingsAdded() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setContent {
                ThingListScreen(viewModel, { viewModel.onThingItemClick(it) }, { viewModel.onAddThingClick() }, {}, {}, { _, _ -> })
            }
            val empty = activity.getString(R.string.generic_empty_list)
            await({ screenTexts(activity.window.decorView) }) { empty in it }

            add("Winter clothes", add("Attic"))
            await({ screenTexts(activity.window.decorView) }) { "Attic" in it && empty !in it }
        }
        // Lets the destroyed screen's recomposer wind down before the next test's Compose starts
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts on the screen, read from the Compose semantics tree once it is laid out. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun screenTexts(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::visit)
        }
        fun walk(v: View) {
            if (v is RootForTest) {
                v.measureAndLayoutForTest()
                visit(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts
    }

    @Test
    fun browsesIntoContainersAndBackAndKeepsTheViewMode() {
        shownNames()
        val kitchen = add("Kitchen")
        add("Drawer", kitchen)
        add("Attic")
        shownNames("Attic", "Kitchen")

        viewModel.onThingItemClick(viewModel.filteredInfoFlow.value.filteredThings.last())
        shownNames("Drawer")
        await({ viewModel.uiStateFlow.value.data.pathList }) { it == listOf(PathItem(kitchen, "Kitchen", true)) }

        assertTrue(viewModel.onBackPressed())
        shownNames("Attic", "Kitchen")
        await({ viewModel.uiStateFlow.value.data.pathList }) { it.isEmpty() }
        assertFalse(viewModel.onBackPressed())

        viewModel.setViewMode(ViewModeKind.TREE)
        await({ viewModel.uiStateFlow.value.data.viewMode }) { it == TreeViewMode }
        assertEquals(1, runBlocking { store.viewMode.first() })
    }

    @Test
    fun addBarAddsANamedThingToTheOpenContainerAndNothingWithoutAName() {
        val kitchen = add("Kitchen")
        viewModel.openContainer(kitchen)
        await({ viewModel.filteredInfoFlow.value.currentThingItem?.id }) { it == kitchen }

        viewModel.onThingToAddTextChange("   ")
        runBlocking { viewModel.onAddThingClick().join() }
        viewModel.onThingToAddTextChange("Spoon")
        runBlocking { viewModel.onAddThingClick().join() }
        shownNames("Spoon")
        await({ viewModel.uiStateFlow.value.data.thingToAddText }) { it.isEmpty() }

        // A code scanned for the add bar names a new thing
        viewModel.onScanQrCodeForAdd()
        viewModel.onBarcodeResult(Bundle().apply { putString("TAG_BARCODE_LIST", "Box 7") })
        shownNames("Box 7", "Spoon")
    }

    @Test
    fun selectedThingsAreCopiedMovedAndDeletedWithWhatTheyHold() {
        val kitchen = add("Kitchen")
        add("Drawer", kitchen)
        val garage = add("Garage")
        shownNames("Garage", "Kitchen")
        val deleted = mutableListOf<Unit>()
        val handler = ThingListOptionHandler(viewModel, null, { deleted.add(Unit) }, mutableStateOf(false), mutableStateOf(false))

        // A long press selects; copy makes a second, empty Kitchen
        viewModel.selectThing(kitchen)
        await({ viewModel.uiStateFlow.value.data.itemsSelectedMode }) { it }
        handler(CopyAction.INSTANCE)
        shownNames("Garage", "Kitchen", "Kitchen")
        await({ viewModel.uiStateFlow.value.data.copying }) { !it }

        // Move waits for a container, then moves the selection into the open one
        viewModel.selectThing(garage)
        await({ viewModel.selectedThingsFlow.value.size }) { it == 1 }
        handler(MoveAction.INSTANCE)
        await({ viewModel.uiStateFlow.value.data.showMoveView }) { it }
        viewModel.openContainer(kitchen)
        viewModel.moveHere()
        shownNames("Drawer", "Garage")

        // Delete asks first (the fragment's confirmation); the kitchen takes its contents along
        handler(DeleteAction.INSTANCE)
        assertEquals(1, deleted.size)
        runBlocking { deleteSelectedThings(viewModel, listOf(kitchen)) }
        await({ runBlocking { repository.things.first().map { it.name } } }) { it == listOf("Kitchen") }
    }

    @Test
    fun searchMatchesNamesIgnoringCaseAndAScanOpensItsOnlyMatch() {
        val kitchen = add("Kitchen")
        add("Big drawer", kitchen, barcode = "4006381333931")
        add("Drawer box")
        viewModel.onSearchQueryChange("DRAW")
        await({ viewModel.searchResultsFlow.value.map { it.name } }) { it == listOf("Big drawer", "Drawer box") }

        // One thing carries the code: the list opens where it is
        viewModel.onSearchQueryChange("")
        viewModel.onBarcodeResult(Bundle().apply { putString("TAG_BARCODE_LIST", "4006381333931") })
        await({ viewModel.highlightedThingIdFlow.value }) { it == kitchen }

        // No thing carries it: the code becomes the search
        viewModel.onBarcodeResult(Bundle().apply { putString("TAG_BARCODE_LIST", "0000") })
        await({ viewModel.searchQueryFlow.value to viewModel.uiStateFlow.value.data.isSearchbarActive }) { it == ("0000" to true) }
    }
}
