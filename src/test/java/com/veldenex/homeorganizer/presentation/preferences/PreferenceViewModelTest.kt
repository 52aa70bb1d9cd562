package com.veldenex.homeorganizer.presentation.preferences

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.domain.TagDomain
import app.drive.StorageRepository
import app.drive.TagRepository
import app.drive.ThingTagRepository
import app.preferences.PageSizeLabelFactory
import app.system.SystemHelper
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.domain.model.ThingDomain
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.PreferenceStore

/** The preferences screen's counts and "delete all data", over a real Room database as the app builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val database = Room.databaseBuilder(application, AppDatabase::class.java, "database-name").build()
    private val filesDir = application.filesDir
    private val things = StorageRepository(
        database.thingDao(), File(filesDir, "images/"), File(filesDir, "images/"), File(filesDir, "txts/"),
        File(filesDir, "things_backups/"), filesDir, application,
    )
    private val settings = PageSizeLabelFactory(PreferenceDataStoreFactory.create(scope = scope) { File(filesDir, "datastore/SessionInfo.preferences_pb") })
    private val tags = TagRepository(database.tagDao(), database.thingTagDao(), settings)
    private val links = ThingTagRepository(database.thingTagDao())
    private val model = PreferenceViewModel(Dispatchers.IO, things, SystemHelper(), PreferenceStore(things, links, tags))

    @After
    fun close() {
        database.close()
        scope.cancel()
    }

    private suspend fun counts(objects: Int, spaces: Int) = withTimeout(10_000) {
        model.uiStateHolder.first { it.data.objectsCount == objects && it.data.storageSpacesCount == spaces }
    }

    @Test
    fun countsSpacesAndObjectsThenDeleteAllDataEmptiesThingsTagsAndLinks() = runBlocking {
        val box = things.addThing(ThingDomain(name = "Box")).getOrThrow()
        val spoon = things.addThing(ThingDomain(name = "Spoon", parentId = box)).getOrThrow()
        things.addThing(ThingDomain(name = "Fork", parentId = box)).getOrThrow()
        val tag = tags.insertTag(TagDomain(0, "Kitchen", -1)).getOrThrow()
        links.addTagLinks(arrayListOf(spoon), listOf(tag)).getOrThrow()

        // The box holds things, so it counts as a storage space; spoon and fork are objects.
        assertEquals("1.8.4", counts(objects = 2, spaces = 1).data.appVersion)

        model.deleteAllData()

        counts(objects = 0, spaces = 0)
        assertEquals(0, database.thingDao().getAll().size)
        assertEquals(0, database.tagDao().getAll().first().size)
        assertEquals(0, database.thingTagDao().observeThingTagCrossRefs().first().size)
    }
}
