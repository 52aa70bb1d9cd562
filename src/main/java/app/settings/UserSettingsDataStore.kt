package app.settings

import androidx.datastore.core.DataStore
import app.domain.UserSettings
import kotlinx.coroutines.flow.first

/**
 * Reads and writes the cloud drive token kept in the encrypted [UserSettings] store; an empty
 * token means signed out.
 */
class UserSettingsDataStore(private val dataStore: DataStore<UserSettings>) {

    suspend fun accessToken(): String = dataStore.data.first().driveAuthKey

    suspend fun saveAccessToken(token: String) {
        // updateData is an atomic read-modify-write, so only the token changes and the other
        // settings fields are kept.
        dataStore.updateData { it.copy(driveAuthKey = token) }
    }
}
