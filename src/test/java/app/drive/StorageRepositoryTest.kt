package app.drive

import com.veldenex.homeorganizer.domain.model.StorageSpacesAndObjects
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer as the program's component wires it: the database, its DAOs, the repositories, the stores. */
@RunWith(RobolectricTestRunner::class)
class StorageRepositoryTest {
    @get:Rule
    val app = AppStart()

    /**
     * Returns the new thing's id. getOrThrow makes a failed insert fail the test at that call.
     */
    private suspend fun add(name: String, parentId: Long? = null) =
        app.component.storageRepository.get().addThing(ThingDomain(name = name, parentId = parentId)).getOrThrow()

    @Test
    fun savedThingsComeBackWithTheirPathAndCountsAndTheStoreKeepsItsValue() = runBlocking {
        app.start()
        val repository = app.component.storageRepository.get()
        val house = add("House")
        // Kitchen is added first, because Drawer needs its id.
        val drawer = add("Drawer", add("Kitchen", house))
        add("Spoon", drawer)
        add("Fork", drawer)

        val things = repository.things.first().associateBy { it.name }
        assertEquals("House > Kitchen > Drawer", things.getValue("Drawer").fullPath)
        // Two plain objects below the house; of its children only the kitchen holds something.
        assertEquals(2 to 1, things.getValue("House").let { it.objects to it.containers })
        assertEquals(0 to 0, things.getValue("Spoon").let { it.objects to it.containers })
        // Each new thing goes after its last sibling.
        assertEquals(1 to 2, things.getValue("Spoon").order to things.getValue("Fork").order)
        // Three containers (House, Kitchen, Drawer) and two objects (Spoon, Fork).
        assertEquals(StorageSpacesAndObjects(3, 2), repository.observeStorageCounts().first())

        // The settings store "SessionInfo" keeps the list's view mode
        app.component.configStore.get().saveViewMode(2)
        assertEquals(2, app.component.configStore.get().viewMode.first())
    }

    @Test
    fun fixCyclesDetachesOneThingOfAParentCycle() = runBlocking {
        val thingDao = app.component.thingDaoProvider.get()
        val a = add("A")
        val b = add("B", a)
        // With B already under A, this makes the pair a parent cycle, the case fixCycles has to
        // break.
        thingDao.updateParent(b, 1, a)

        assertEquals(true, app.component.thingRepository.get().fixCycles().isSuccess)

        // A is the one detached and goes back to the top; B stays under it.
        assertEquals(mapOf("A" to null, "B" to a), thingDao.getAll().associate { it.name to it.parentId })
    }
}
