package app.drive

import androidx.room.Room
import app.backup.BackupExporter
import app.backup.BackupManager
import app.backup.DomainTextExporter
import app.domain.DriveFileOptions
import app.drive.local.LocalDriveServer
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import app.ui.cloudlambdas.ImportStartContinuation
import app.ui.cloudlambdas.deleteDriveFile
import com.google.gson.Gson
import com.veldenex.homeorganizer.data.local.AppDatabase
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import java.io.File
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.loader.ResourceUriLoaderFactory

/** Issues 16 and 17: backups made by the app go to the drive, are listed, restored and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriveBackupsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val images = File(app.filesDir, "images/").apply { mkdirs() }
    private val backups = File(app.filesDir, "things_backups/").apply { mkdirs() }
    private val txts = File(app.filesDir, "txts/").apply { mkdirs() }
    private val storage = StorageRepository(database.thingDao(), images, images, txts, backups, app.filesDir, app)
    private val exporter = BackupExporter(
        database.thingDao(), app, ResourceUriLoaderFactory(app.resources, 1), DomainTextExporter(storage),
        txts, backups, images, database.thingTagDao(), database.tagDao(),
    )
    private val server = LocalDriveServer("token-1", "ana@mail.example", "Ana", "https://pictures.example/ana.png", 100_000_000L)
    private val repository = localDriveRepository(app, server, settingsStore(app))

    @After
    fun close() {
        server.close()
        database.close()
    }

    private fun importViewModel() = ImportCloudViewModel(
        Dispatchers.IO, Dispatchers.IO, repository,
        BackupManager(database.thingDao(), app, Gson(), images, backups, database.tagDao(), database.thingTagDao()),
        ResourceUriLoaderFactory(app.resources, 1), app.resources,
    )

    @Suppress("UNCHECKED_CAST")
    private fun ImportCloudViewModel.backups() = uiState.value.copies as List<GoogleDriveFileModelUi>

    @Test
    fun uploadsTheBackupWithItsDescriptionAndListsItFirst() {
        runBlocking {
            repository.signIn("token-1")
            storage.addThing(ThingDomain(name = "Toolbox"))
        }
        val imports = importViewModel()
        val exports = TorraTraViewModel(Dispatchers.IO, Dispatchers.IO, images, exporter, repository, app.resources)
        exports._uiState.update { it.copy(description = "Before the move") }

        exports.startCloudExport()
        waitFor { exports.uiState.value.success }
        // What the cloud screen does once an upload has succeeded (a call made while a listing
        // still runs is dropped, so it is repeated until one lists the upload).
        waitFor { imports.restartJob(); imports.backups().isNotEmpty() }

        assertEquals("Before the move", imports.backups().single().description)
        assertTrue(imports.backups().single().createdTimeEasy.startsWith("Today, "))
    }

    @Test
    fun restoresABackupFromTheDriveAndDeletesAnother() {
        val thingId = runBlocking {
            repository.signIn("token-1")
            storage.addThing(ThingDomain(name = "Toolbox")).getOrThrow()
        }
        val zip = runBlocking { exporter.createBackup(emptyList()) }.getOrThrow().file
        server.clock = Clock.offset(Clock.systemUTC(), java.time.Duration.ofDays(-3))
        runBlocking { repository.uploadBackup(zip, DriveFileOptions("Before the move")) }
        server.clock = Clock.systemUTC()
        runBlocking {
            repository.uploadBackup(zip, DriveFileOptions("After the move"))
            database.thingDao().updateName(thingId, "Renamed")
        }

        val viewModel = importViewModel()
        waitFor { viewModel.backups().size == 2 }
        assertEquals(listOf("After the move", "Before the move"), viewModel.backups().map { it.description })
        val older = viewModel.backups()[1]
        assertEquals("3 days ago", older.createdTimeEasy)

        runBlocking { ImportStartContinuation(viewModel, older.id) }
        assertEquals(listOf("Toolbox"), runBlocking { database.thingDao().getAll() }.map { it.name })
        assertTrue(viewModel.uiState.value.importComplete)

        runBlocking { deleteDriveFile(viewModel, older.id) }
        waitFor { viewModel.backups().size == 1 }
        assertEquals(listOf("After the move"), runBlocking { repository.listDriveFiles() }.getOrThrow().map { it.description })
    }

    /** How old a backup is, in the words of the list. */
    @Test
    fun wordsTheAgeOfEachBackup() {
        runBlocking { repository.signIn("token-1") }
        val file = File(app.cacheDir, "backup.zip").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val now = Instant.now()
        val time = { days: Long ->
            LocalDateTime.ofInstant(now.minus(days, ChronoUnit.DAYS), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
        }
        val expected = linkedMapOf(
            0L to "Today, ${time(0)}", 1L to "Yesterday, ${time(1)}", 6L to "6 days ago", 10L to "A week ago",
            20L to "2 weeks ago", 45L to "A month ago", 100L to "3 months ago", 400L to "More than a year ago",
        )
        expected.keys.forEach { days ->
            server.clock = Clock.fixed(now.minus(days, ChronoUnit.DAYS), ZoneOffset.UTC)
            runBlocking { repository.uploadBackup(file, DriveFileOptions("$days")) }
        }

        val viewModel = importViewModel()
        waitFor { viewModel.backups().size == expected.size }
        assertEquals(expected.values.toList(), viewModel.backups().map { it.createdTimeEasy })
    }
}
