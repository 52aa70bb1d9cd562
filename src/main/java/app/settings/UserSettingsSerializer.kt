package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.domain.UserSettings
import app.security.CryptoManager
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Stores [UserSettings] as JSON encrypted by [cryptoManager], so the cloud drive token is never
 * written in clear.
 */
class UserSettingsSerializer(private val cryptoManager: CryptoManager) : Serializer<UserSettings> {

    /**
     * Used when no file exists yet, as on first start before any token is saved.
     */
    override val defaultValue: UserSettings = UserSettings()

    override suspend fun readFrom(input: InputStream): UserSettings =
        try {
            Json.decodeFromString(UserSettings.serializer(), cryptoManager.decrypt(input).decodeToString())
        } catch (e: GeneralSecurityException) {
            // A file that no longer decrypts (the key was lost) is handed to the store's
            // corruption handler.
            throw CorruptionException("Cannot decrypt the user settings", e)
        } catch (e: SerializationException) {
            // JSON that fails to parse after a good decrypt is treated as corruption, like a lost
            // key.
            throw CorruptionException("Cannot read the user settings", e)
        }

    override suspend fun writeTo(t: UserSettings, output: OutputStream) {
        // Encrypted again on every write, so each file carries a new IV.
        cryptoManager.encrypt(Json.encodeToString(UserSettings.serializer(), t).encodeToByteArray(), output)
    }
}
