package app.drive

import android.app.Application
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.api.DriveApi
import app.drive.local.LocalDriveServer
import app.security.CryptoManager
import app.settings.CredentialStateStandIn
import app.settings.UserSettingsDataStore
import app.settings.UserSettingsSerializer
import java.io.File
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The token store of the app, encrypted with a fixed key (Robolectric has no Android Keystore). */
internal fun settingsStore(app: Application) = UserSettingsDataStore(
    DataStoreFactory.create(UserSettingsSerializer(CryptoManager { SecretKeySpec(ByteArray(16) { it.toByte() }, "AES") })) {
        File(app.filesDir, "user_settings.json")
    }
)

/** The app's Drive repository, its calls sent to [server]. */
internal fun localDriveRepository(app: Application, server: LocalDriveServer, settings: UserSettingsDataStore): DriveRepository {
    server.pointAppHere()
    val retrofit = Retrofit.Builder()
        .baseUrl(server.rootUrl)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
    return DriveRepository(app, CredentialStateStandIn(), retrofit.create(DriveApi::class.java), settings)
}

/** Runs the main looper until [condition] holds: the view models collect on the main thread. */
internal fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
