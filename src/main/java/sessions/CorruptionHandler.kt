/*
 * Serves as the DataStore corruption fallback, and ReplaceFileCorruptionHandler writes its result
 * in place of the corrupt file's contents.
 */
package sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import util.ProcessNames

/**
 * (Datastore) Handles a [CorruptionException] in the sessions DataStore by logging it and
 * falling back to empty preferences.
 */
internal object CorruptionHandler : (CorruptionException) -> Preferences {
  override fun invoke(ex: CorruptionException): Preferences {
    // Picks the process name from the newest API available: myProcessName on 33 and up,
    // getProcessName on 28 and up, and ProcessNames otherwise. An empty string ends the chain if
    // all of them give null.
    val processName = when {
      Build.VERSION.SDK_INT >= 33 -> Process.myProcessName()
      Build.VERSION.SDK_INT >= 28 -> Application.getProcessName()
      else -> null
    } ?: ProcessNames.currentProcessName() ?: ""
    Log.w(
      "FirebaseSessionsRepo",
      "CorruptionException in sessions DataStore in $processName.",
      ex
    )
    return emptyPreferences()
  }
}
