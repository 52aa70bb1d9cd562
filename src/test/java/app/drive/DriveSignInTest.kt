package app.drive

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.domain.ErrorForbidden
import app.domain.ErrorGeneric
import app.domain.ErrorNotFound
import app.domain.ErrorRateLimited
import app.domain.ErrorServerUnavailable
import app.domain.ErrorUnauthorized
import app.domain.Idle
import app.settings.AuthorizationStandIn
import app.util.SizeFormatter
import com.google.api.client.http.HttpHeaders
import com.google.api.client.http.HttpResponseException
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.AppStart
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in to the cloud drive, the account and quota, a refused token, signing out. */
@RunWith(RobolectricTestRunner::class)
class DriveSignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    private val server = driveServer()

    @After
    fun close() {
        server.close()
        AuthorizationStandIn.token = null
    }

    @Test
    fun signsInShowsTheAccountAndQuotaA401SignsOutAndSigningOutClearsTheToken() {
        app.start()
        val cloud = app.openCloud(compose)
        // Google refuses the sign-in (no token): the message shows once. Neither a sign-in
        // that works nor the way back from the backup settings shows it again.
        val message = app.context.getString(R.string.drive_error_message)
        compose.onNodeWithText(app.context.getString(R.string.button_sign_in)).performClick()
        compose.waitFor { compose.shows(message) }
        compose.waitFor { !compose.shows(message) }
        app.signIn(compose, cloud)
        compose.settle()
        assertFalse(compose.shows(message))
        compose.onNodeWithText("Ana").assertExists()
        compose.onNodeWithContentDescription(app.context.getString(R.string.drive_backup_settings)).performClick()
        compose.waitFor { compose.shows(app.context.getString(R.string.drive_backup_settings)) }
        app.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitFor { compose.shows("Ana") }
        compose.settle()
        assertFalse(compose.shows(message))
        compose.onNodeWithText("${SizeFormatter.format(0)} / ${SizeFormatter.format(1_000_000)}").assertExists()
        // The token is kept, encrypted.
        assertFalse(File(app.context.filesDir, "datastore/user_settings.pb").readText(Charsets.ISO_8859_1).contains("token-1"))

        // The grant is revoked: the next listing gets a 401, the screen asks Google again and
        // is refused the old token, so it shows the signed-out state.
        server.token = "token-2"
        cloud.restartJob()
        compose.waitFor { cloud.uiState.value.driveStatus == Idle }
        compose.onNodeWithText(app.context.getString(R.string.button_sign_in)).assertExists()

        // Signed in again, the backup settings show the account's e-mail and sign out.
        app.signIn(compose, cloud, "token-2")
        app.navigation.navigate(R.id.action_telteTiaFragment_to_backupSettingsFragment)
        app.idle()
        compose.onNodeWithText("ana@mail.example").assertExists()
        compose.onNodeWithText(app.context.getString(R.string.drive_sign_out)).performClick()
        val settings = app.component.userSettingsDataStoreProvider.get()
        compose.waitFor { runBlocking { settings.accessToken() }.isEmpty() }
        assertEquals(Idle, app.drive.loginState.value)
        compose.onNodeWithText(app.context.getString(R.string.drive_not_signed_in)).assertExists()
    }

    @Test
    fun mapsHttpStatusesToErrorStates() {
        val expected = mapOf(
            401 to ErrorUnauthorized, 403 to ErrorForbidden, 404 to ErrorNotFound, 429 to ErrorRateLimited,
            500 to ErrorServerUnavailable, 502 to ErrorServerUnavailable, 503 to ErrorServerUnavailable,
            504 to ErrorServerUnavailable, 400 to ErrorGeneric, 501 to ErrorGeneric,
        )
        expected.forEach { (status, error) ->
            app.drive.updateErrorState(HttpResponseException.Builder(status, null, HttpHeaders()).build())
            assertEquals("HTTP $status", error, app.drive.errorState.value)
        }
    }
}
