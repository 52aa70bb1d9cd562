package app.drive

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.domain.LoggedIn
import app.drive.local.LocalDriveServer
import app.security.AndroidKeyStoreStandIn
import app.settings.AuthorizationStandIn
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import org.robolectric.Shadows.shadowOf

/**
 * The Drive replacement's account; the app's calls go to it through the `drive.*` settings. The
 * token is kept encrypted with a key of the Android Keystore, which the tests' JVM has in a stand-in.
 */
internal fun driveServer(): LocalDriveServer {
    AndroidKeyStoreStandIn.install()
    return LocalDriveServer("token-1", "ana@mail.example", "Ana", "https://pictures.example/ana.png", 1_000_000L)
        .apply { pointAppHere() }
}

/** The folder on the drive that the app keeps its backups in. */
internal const val BACKUPS_FOLDER = "com.example.homeorganizer.backups"

/** The app's Drive repository, the one the cloud screen's view models call. */
internal val AppStart.drive: DriveRepository get() = component.backupRepository.get() as DriveRepository

/**
 * Opens the cloud screen by taps from the list: Settings, "Google Drive"; the view model of its backups.
 * Waits for the first, signed-out listing and for its error to reach the screen, so neither
 * overwrites what a tap after it does.
 */
internal fun AppStart.openCloud(compose: ComposeTestRule): ImportCloudViewModel =
    ViewModelProvider(settings(compose, R.string.pref_google_drive_title))[ImportCloudViewModel::class.java].also {
        compose.waitFor { drive.backupChanges.replayCache.isNotEmpty() }
        compose.settle()
    }

/** Taps "Sign in" while Google's authorization (its stand-in) grants [token]; waits for the backups. */
internal fun AppStart.signIn(compose: ComposeTestRule, cloud: ImportCloudViewModel, token: String = "token-1") {
    AuthorizationStandIn.token = token
    compose.onNodeWithText(context.getString(R.string.button_sign_in)).performClick()
    compose.waitFor { cloud.uiState.value.driveStatus is LoggedIn && !cloud.uiState.value.loading }
}

/** Runs the main looper and the screen's frames until [condition] holds: the view models collect on the main thread. */
internal fun ComposeTestRule.waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        mainClock.advanceTimeByFrame()
        Thread.sleep(10)
    }
}

/** Whether [text] is on screen. */
internal fun ComposeTestRule.shows(text: String): Boolean = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Runs the main looper and a second of the screen's frames, long enough for an effect to show a snackbar. */
internal fun ComposeTestRule.settle() {
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idle()
        mainClock.advanceTimeByFrame()
    }
}
