package com.veldenex.homeorganizer.presentation.composables.lorririx

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.drive.StorageRepository
import app.drive.TagRepository
import app.preferences.PageSizeLabelFactory
import com.veldenex.homeorganizer.data.local.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data layer as app/di builds it (SwitchingProvider ids 8, 10, 14, 44): a Room database, the
 * thing and tag repositories and the settings store, over this test's files.
 */
class FormData {
    val application = RuntimeEnvironment.getApplication()
    /**
     * The same file name every time, in the test's files folder.
     */
    val database = Room.databaseBuilder(application, AppDatabase::class.java, "database-name").build()
    private val filesDir = application.filesDir
    val storage = StorageRepository(
        database.thingDao(),
        File(filesDir, "images/"),
        File(filesDir, "images/"),
        File(filesDir, "txts/"),
        File(filesDir, "things_backups/"),
        filesDir,
        application,
    )
    /**
     * With SupervisorJob, one failing child doesn't cancel the scope that the store runs in.
     * close() cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val settings = PageSizeLabelFactory(
        PreferenceDataStoreFactory.create(scope = scope) { File(filesDir, "datastore/SessionInfo.preferences_pb") }
    )
    val tags = TagRepository(database.tagDao(), database.thingTagDao(), settings)

    fun close() {
        // Ends the store's work, so another store can later open the same file in this process.
        scope.cancel()
        database.close()
    }

    /** Runs the main looper until [flow] holds a value that passes [condition]. */
    fun <T> await(flow: StateFlow<T>, condition: (T) -> Boolean): T {
        // 500 tries about 10 ms apart, so roughly 5 s before failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = flow.value
            if (condition(value)) return value
            Thread.sleep(10)
        }
        fail("never reached: ${flow.value}")
        // fail() throws, but its return type doesn't tell the compiler so; this throw ends the
        // function without a value.
        throw AssertionError()
    }
}
