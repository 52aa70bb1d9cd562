/*
 * Holds small helpers: a named null check, and a factory for a preferences DataStore delegate on
 * Context that runs on its own IO coroutine scope.
 */
package app.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ScopeFactory {
  fun requireNonNull(
    obj: Any?,
    name: String,
  ) {
    // A null value throws with the given name as its message, so the failure names the missing
    // argument.
    if (obj == null) {
      throw NullPointerException(name)
    }
  }

  fun createScope(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
  ): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // Each call creates a new scope. SupervisorJob keeps one failed child from cancelling the
    // others, and nothing here ever cancels the scope.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    return preferencesDataStore(
      name = name,
      corruptionHandler = corruptionHandler,
      scope = scope,
    )
  }
}
