package app.drive

import androidx.room.Room
import app.repository.ThingRepository
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.domain.model.StorageSpacesAndObjects
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The thing tree through the repository, over a real Room database built as the app builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageRepositoryTest {
    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.databaseBuilder(application, AppDatabase::class.java, "database-name").build()
    private val thingDao = database.thingDao()
    private val filesDir = application.filesDir
    private val repository = StorageRepository(
        thingDao,
        File(filesDir, "images/"),
        File(filesDir, "images/"),
        File(filesDir, "txts/"),
        File(filesDir, "things_backups/"),
        filesDir,
        application,
    )

    @After
    fun closeDatabase() = database.close()

    private suspend fun add(name: String, parentId: Long? = null) =
        repository.addThing(ThingDomain(name = name, parentId = parentId)).getOrThrow()

    @Test
    fun savedThingsComeBackWithTheirPathAndCounts() = runBlocking {
        val house = add("House")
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
        assertEquals(StorageSpacesAndObjects(3, 2), repository.observeStorageCounts().first())
    }

    @Test
    fun deletingAContainerDeletesItsSubtreeThroughTheForeignKey() = runBlocking {
        val house = add("House")
        add("Spoon", add("Kitchen", house))
        add("Garage")

        thingDao.deleteDescendantThings(house)

        assertEquals(listOf("Garage"), thingDao.getAll().map { it.name })
    }

    @Test
    fun fixCyclesDetachesOneThingOfAParentCycle() = runBlocking {
        val a = add("A")
        val b = add("B", a)
        thingDao.updateParent(b, 1, a)

        assertEquals(true, ThingRepository(thingDao).fixCycles().isSuccess)

        assertEquals(mapOf("A" to null, "B" to a), thingDao.getAll().associate { it.name to it.parentId })
    }
}
