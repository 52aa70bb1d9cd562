package com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.drive.AppContext
import app.drive.StorageRepository
import app.preferences.PageSizeLabelFactory
import app.ui.compose2.FieldType
import com.google.android.play.core.review.testing.FakeReviewManager
import com.veldenex.homeorganizer.data.local.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The fields configuration over the real settings DataStore: the switches and the "new" badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldsConfigurationViewModelTest {
    private val application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val database = Room.inMemoryDatabaseBuilder(application, AppDatabase::class.java).build()
    private val filesDir = application.filesDir
    private val settings = PageSizeLabelFactory(PreferenceDataStoreFactory.create(scope = scope) { File(filesDir, "datastore/SessionInfo.preferences_pb") })
    private val appContext = AppContext(
        FakeReviewManager(application),
        StorageRepository(database.thingDao(), filesDir, filesDir, filesDir, filesDir, filesDir, application),
        settings,
        Dispatchers.IO,
    )

    @After
    fun close() {
        database.close()
        scope.cancel()
    }

    // The view model collects the settings on the main thread: run its looper until [done].
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun badge() = runBlocking { appContext.currentBagAmountFlow.first() }

    @Test
    fun openingClearsTheBadgeAndTagsSwitchOffAndOnAreStored() {
        assertEquals(1, badge())
        val model = FieldsConfigurationViewModel(Dispatchers.IO, Dispatchers.Main, settings, appContext)
        awaitMain { badge() == 0 }

        model.toggle(FieldType.TAGS)
        awaitMain { model.uiState.value.tagsActive }
        assertTrue(runBlocking { settings.tagsEnabled.first() })

        model.toggle(FieldType.TAGS)
        awaitMain { !model.uiState.value.tagsActive }
        assertEquals(false, runBlocking { settings.tagsEnabled.first() })
        // Only the tags switch changed.
        assertEquals(false to false, model.uiState.value.let { it.barcodeActive to it.tagsColorsActive })
    }
}
