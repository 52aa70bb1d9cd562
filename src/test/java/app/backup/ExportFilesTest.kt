package app.backup

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.drive.StorageRepository
import app.preferences.PageSizeLabelFactory
import com.veldenex.homeorganizer.app.util.consumeUserMessage
import com.veldenex.homeorganizer.core.presentation.ExportFilesMessage
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.common.ExportFileType
import com.veldenex.homeorganizer.presentation.exportfiles.ExportFilesViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.loader.ResourceUriLoaderFactory

/** The export files dialog's view model writing a small tree of things as TXT, Excel and PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [NativePdfShadow::class])
class ExportFilesTest {
    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(application, AppDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun close() {
        database.close()
        scope.cancel()
    }

    // The test waits for the view model's state off the main thread, as the dialog's collectors
    // would, while the export job runs on IO.
    @Test
    fun exportsTheTreeAsTxtExcelAndPdf() = runBlocking(Dispatchers.IO) {
        val files = application.filesDir
        val txts = File(files, "txts/").apply { mkdirs() }
        val repository = StorageRepository(database.thingDao(), File(files, "images/"), File(files, "images/"), txts, File(files, "things_backups/"), files, application)
        val house = repository.addThing(ThingDomain(name = "House")).getOrThrow()
        repository.addThing(ThingDomain(name = "Spoon", parentId = repository.addThing(ThingDomain(name = "Kitchen", parentId = house)).getOrThrow()))
        repository.addThing(ThingDomain(name = "Garage"))
        val text = DomainTextExporter(repository)
        val namer = ResourceUriLoaderFactory(application.resources, 1)
        val settings = PageSizeLabelFactory(PreferenceDataStoreFactory.create(scope = scope) { File(files, "datastore/SessionInfo.preferences_pb") })
        val viewModel = ExportFilesViewModel(
            Dispatchers.IO,
            application.resources,
            BackupExporter(database.thingDao(), application, namer, text, txts, File(files, "things_backups/"), File(files, "images/"), database.thingTagDao(), database.tagDao()),
            ExcelExporter(txts, application.resources, repository, namer, settings),
            PdfExporter(text, txts, namer, application.resources),
        )
        // Runs one export as the start button does, and returns the file the dialog would share.
        suspend fun export(type: ExportFileType, includeAllObjects: Boolean): File {
            viewModel.setExportFileType(type)
            viewModel.uiStateFlow.update { it.copy(data = it.data.copy(includeAllObjects = includeAllObjects)) }
            viewModel.exportFiles()
            val state = withTimeout(10_000) { viewModel.uiState.first { it.userMessages.isNotEmpty() || it.errorMessages.isNotEmpty() } }
            assertEquals(emptyList<Any>(), state.errorMessages)
            val message = state.userMessages.single()
            viewModel.uiStateFlow.consumeUserMessage(message)
            return (message as ExportFilesMessage.OnFileCreated).uri
        }

        assertEquals("Garage\nHouse\n", export(ExportFileType.TXT, false).readText())
        // The whole tree, each level indented one step deeper.
        assertEquals("  House\n    --  Kitchen\n        --_  Spoon\n  Garage\n", export(ExportFileType.TXT, true).readText())

        val xlsx = export(ExportFileType.EXCEL, true)
        val names = XSSFWorkbook(xlsx).use { book -> book.getSheetAt(0).map { it.getCell(0).stringCellValue } }
        // Things holding objects are marked with one star per level below the top.
        assertEquals(listOf("Name", " House", "* Kitchen", "Spoon", "Garage"), names)

        // Top-level names only: 38 of them and the empty piece after the last newline are 39 lines,
        // one more than a page holds.
        repeat(36) { repository.addThing(ThingDomain(name = "Box $it")) }
        val pdf = export(ExportFileType.PDF, false)
        assertEquals(listOf(598 to 842, 598 to 842), NativePdfShadow.pages)
        assertEquals("%PDF", pdf.readText().take(4))
        assertEquals(setOf("txt", "xlsx", "pdf"), txts.listFiles()!!.map { it.extension }.toSet())
    }
}
