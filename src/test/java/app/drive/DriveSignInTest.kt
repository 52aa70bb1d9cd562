package app.drive

import app.api.DriveApi
import app.domain.ErrorForbidden
import app.domain.ErrorGeneric
import app.domain.ErrorNotFound
import app.domain.ErrorRateLimited
import app.domain.ErrorServerUnavailable
import app.domain.ErrorUnauthorized
import app.domain.Idle
import app.domain.LoggedIn
import app.domain.LoginInfo
import android.app.Activity
import app.drive.local.LocalDriveServer
import app.settings.AlreadySignedIn
import app.settings.AuthorizationStandIn
import app.settings.GoogleAuthorizer
import app.settings.SignInError
import app.settings.CredentialStateStandIn
import app.ui2.QuotaUsage
import com.google.api.client.http.HttpHeaders
import com.google.api.client.http.HttpResponseException
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Issue 15: signing in to the cloud drive, the account and quota, the kept token, signing out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriveSignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settingsFile = File(app.filesDir, "user_settings.json")
    private val settings = settingsStore(app)

    private fun repository(server: LocalDriveServer) = localDriveRepository(app, server, settings)

    @After
    fun forgetGrant() {
        AuthorizationStandIn.token = null
    }

    @Test
    fun signsInShowsAccountAndQuotaKeepsTheTokenEncryptedAndSignsOut() = runBlocking {
        LocalDriveServer("token-1", "ana@mail.example", "Ana", "https://pictures.example/ana.png", 1_000_000L).use { server ->
            val repository = repository(server)

            // Google's authorization (its stand-in here) hands over the token once access is granted.
            val activity = Robolectric.buildActivity(Activity::class.java).get()
            assertTrue(GoogleAuthorizer.authorize(activity) is SignInError)
            AuthorizationStandIn.token = "token-1"
            val token = (GoogleAuthorizer.authorize(activity) as AlreadySignedIn).token
            assertTrue(repository.signIn(token).isSuccess)
            val state = repository.loginState.value as LoggedIn
            assertEquals(LoginInfo("ana@mail.example", "Ana", "https://pictures.example/ana.png"), state.info)
            assertEquals(QuotaUsage(0, 1_000_000L), state.quota)
            assertFalse(String(settingsFile.readBytes(), Charsets.ISO_8859_1).contains("token-1"))

            // A second repository (the next start of the app) signs in with the kept token.
            val restarted = repository(server)
            restarted.restoreSession()
            assertTrue(restarted.loginState.value is LoggedIn)

            assertTrue(restarted.signOut().isSuccess)
            assertEquals(Idle, restarted.loginState.value)
            assertEquals("", settings.accessToken())
            assertTrue(restarted.fetchStorageQuota().isFailure)

            // The server refuses an expired token with HTTP 401.
            assertTrue(repository.signIn("expired").isFailure)
            assertEquals(Idle, repository.loginState.value)
            assertEquals(ErrorUnauthorized, repository.errorState.value)
        }
    }

    @Test
    fun mapsHttpStatusesToErrorStates() {
        val repository = DriveRepository(app, CredentialStateStandIn(), Retrofit.Builder()
            .baseUrl("http://localhost/").build().create(DriveApi::class.java), settings)
        val expected = mapOf(
            401 to ErrorUnauthorized, 403 to ErrorForbidden, 404 to ErrorNotFound, 429 to ErrorRateLimited,
            500 to ErrorServerUnavailable, 502 to ErrorServerUnavailable, 503 to ErrorServerUnavailable,
            504 to ErrorServerUnavailable, 400 to ErrorGeneric, 501 to ErrorGeneric,
        )
        expected.forEach { (status, error) ->
            repository.updateErrorState(HttpResponseException.Builder(status, null, HttpHeaders()).build())
            assertEquals("HTTP $status", error, repository.errorState.value)
        }
    }
}
