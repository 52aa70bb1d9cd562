package app.preferences

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings store over a real preferences DataStore: defaults, then each write read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageSizeLabelFactoryTest {
    @Test
    fun readsDefaultsThenWhatWasWritten() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val file = File(RuntimeEnvironment.getApplication().filesDir, "datastore/SessionInfo.preferences_pb")
        val store = PageSizeLabelFactory(PreferenceDataStoreFactory.create(scope = scope) { file })
        suspend fun read() =
            listOf(store.viewMode.first(), store.saveType.first(), store.barcodeEnabled.first(), store.tagsEnabled.first(), store.showNewFieldsBadge.first())

        assertEquals(listOf(0, DomainRecord.SAVE_AND_CLOSE, false, false, true), read())

        store.saveViewMode(2)
        store.setSaveType(DomainRecord.SAVE_AND_NEW)
        store.setBarcodeEnabled(true)
        store.setTagsEnabled(true)
        store.resetNewFields()
        assertEquals(listOf(2, DomainRecord.SAVE_AND_NEW, true, true, false), read())
        scope.cancel()
    }
}
