/*
 * Exposes one preferences DataStore named firebase-session-settings on any Context, and a corrupt
 * file is replaced with CorruptionHandler's empty result.
 */
package sessions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.sessionsDataStore: DataStore<Preferences> by preferencesDataStore(
  name = "firebase-session-settings",
  corruptionHandler = ReplaceFileCorruptionHandler(CorruptionHandler),
)
