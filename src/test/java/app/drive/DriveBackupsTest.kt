/*
 * Runs the app under Robolectric against a LocalDriveServer to check backups end to end: uploading
 * two through the upload sheet, listing, deleting and restoring them, and wording their age. Every
 * test starts the app, opens the cloud screen and signs in before it touches the drive. It then
 * waits on the cloud view model's uiState, since uploads and listings finish outside the test's
 * own steps. The server's clock is set before an upload to give that backup its creation time.
 * After each test the server is closed and the granted token cleared, so the next test begins
 * signed out.
 */
package app.drive

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.domain.DriveFileOptions
import app.settings.AuthorizationStandIn
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issues 16 and 17: backups made by the app go to the drive, are listed, restored and deleted. */
@RunWith(RobolectricTestRunner::class)
class DriveBackupsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    /**
     * A field, so each test's instance gets its own server; driveServer also points the app's
     * drive settings at it.
     */
    private val server = driveServer()

    @After
    fun close() {
        server.close()
        AuthorizationStandIn.token = null
    }

    /**
     * Stores a thing through the repository and returns its id; getOrThrow fails the test if the
     * add fails.
     */
    private fun addThing(name: String) = runBlocking { app.component.storageRepository.get().addThing(ThingDomain(name = name)).getOrThrow() }

    @Test
    fun uploadsTwoBackupsWithTheirDescriptions() {
        app.start()
        // Added before any backup, so the uploaded archives contain it.
        addThing("Toolbox")
        val cloud = app.openCloud(compose)
        app.signIn(compose, cloud)
        val uploadText = app.context.getString(R.string.drive_upload_backup)

        for ((n, description) in listOf("Before the move", "After the move").withIndex()) {
            // The floating button opens the upload sheet.
            compose.onNodeWithText(uploadText, useUnmergedTree = true).performClick()
            // Each description is padded with dots to 300 characters, more than the 250 kept:
            // "Before the move" becomes 15 letters and 285 dots, and is expected back as 15
            // letters and 235 dots.
            compose.onNode(hasSetTextAction()).performTextReplacement(description.padEnd(300, '.'))
            // Matches the upload button inside the sheet, whose ancestor also holds the text
            // field, rather than the floating button with the same text.
            compose.onNode(hasText(uploadText) and hasAnyAncestor(hasAnyDescendant(hasSetTextAction()))).performClick()
            // Waits for n + 1 listed copies, so the second upload starts only after the first is
            // listed.
            compose.waitFor { cloud.uiState.value.copies.size == n + 1 }
        }
        // The snackbar tells of the upload; the descriptions keep 250 characters at most.
        compose.waitFor { compose.onAllNodesWithText(app.context.getString(R.string.drive_backup_uploaded)).fetchSemanticsNodes().isNotEmpty() }

        // Each pair's first is the description and its second the archive's bytes.
        val backups = server.filesIn(BACKUPS_FOLDER)
        assertEquals(listOf("Before the move", "After the move").map { it.padEnd(250, '.') }, backups.map { it.first })
        backups.forEach { (_, zip) ->
            ZipInputStream(zip.inputStream()).use { entries ->
                while (entries.nextEntry!!.name != "backup.txt") continue
                assertTrue(entries.readBytes().decodeToString().contains("Toolbox"))
            }
        }
    }

    @Test
    fun listsTwoBackupsDeletesOneAndRestoresTheOther() {
        app.start()
        val thingId = addThing("Toolbox")
        val cloud = app.openCloud(compose)
        app.signIn(compose, cloud)
        // Two backups made by the app, three days apart; then the thing is renamed.
        val zip = runBlocking { app.component.backupExporter.get().createBackup(emptyList()).getOrThrow().file }
        // The first upload is made with the server's clock three days behind, so it is listed as 3
        // days ago; the clock is reset for the second.
        server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-3))
        runBlocking { app.drive.uploadBackup(zip, DriveFileOptions("Before the move")) }
        server.clock = Clock.systemUTC()
        runBlocking { app.drive.uploadBackup(zip, DriveFileOptions("After the move")) }
        val things = app.component.databaseProvider.get().thingDao()
        // Renamed after both backups, so only the restore can bring the name Toolbox back.
        runBlocking { things.updateName(thingId, "Renamed") }

        // A listing already running drops the call, and it may have started before the last upload
        compose.waitFor { cloud.restartJob(); cloud.uiState.value.copies.size == 2 }
        // The today text is built with an empty argument and matched as a substring, since the
        // list adds the time to it.
        compose.onNodeWithText(app.context.getString(R.string.today, ""), substring = true).assertExists()
        compose.onNodeWithText("3 days ago").assertExists()

        // Tapping a backup selects it: its trash icon asks, "Delete" deletes it from the drive.
        compose.onNodeWithText("3 days ago").performClick()
        // The trash icon is found by its content description, then the dialog's confirm button by
        // its text.
        compose.onNodeWithContentDescription(app.context.getString(R.string.delete)).performScrollTo().performClick()
        compose.onNodeWithText(app.context.getString(R.string.delete)).performScrollTo().performClick()
        compose.waitFor { cloud.uiState.value.copies.size == 1 }
        assertEquals(listOf("After the move"), server.filesIn(BACKUPS_FOLDER).map { it.first })

        // The other one's restore button brings its things back.
        compose.onNodeWithText("After the move").performClick()
        compose.onNodeWithText(app.context.getString(R.string.all_import_files)).performScrollTo().performClick()
        compose.waitFor { cloud.uiState.value.importComplete }
        assertEquals(listOf("Toolbox"), runBlocking { things.getAll() }.map { it.name })
    }

    /** How old a backup is, in the words of the list. */
    @Test
    fun wordsTheAgeOfEachBackup() {
        app.start()
        val cloud = app.openCloud(compose)
        app.signIn(compose, cloud)
        val file = File(app.context.cacheDir, "backup.zip").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val now = Instant.now()
        val time = { days: Long ->
            LocalDateTime.ofInstant(now.minus(days, ChronoUnit.DAYS), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
        }
        // A linked map keeps insertion order, so the assertion also requires the list to run from
        // newest to oldest; 10 days reads as a week, 400 as more than a year.
        val expected = linkedMapOf(
            0L to "Today, ${time(0)}", 1L to "Yesterday, ${time(1)}", 6L to "6 days ago", 10L to "A week ago",
            20L to "2 weeks ago", 45L to "A month ago", 100L to "3 months ago", 400L to "More than a year ago",
        )
        expected.keys.forEach { days ->
            server.clock = Clock.fixed(now.minus(days, ChronoUnit.DAYS), ZoneOffset.UTC)
            runBlocking { app.drive.uploadBackup(file, DriveFileOptions("$days")) }
        }

        // A listing already running drops the call, and it may have started before the last upload
        compose.waitFor { cloud.restartJob(); cloud.uiState.value.copies.size == expected.size }
        assertEquals(expected.values.toList(), cloud.uiState.value.copies.map { (it as GoogleDriveFileModelUi).createdTimeEasy })
    }
}
