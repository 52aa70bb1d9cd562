package sessions

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey

internal object ProcessUtils {
  /** Key to store/retrieve our session id in the datastore. */
  val sessionIdKey = stringPreferencesKey("session_id")

  // Fetches the list of ProcessDetails for all processes with the same UID as the current process.
  fun getSameUidProcesses(context: Context): List<ProcessDetails> {
    // Only processes sharing this uid belong to the app.
    val uid = context.applicationInfo.uid
    val processInfo = context.applicationInfo.processName

    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    // Null entries are dropped; a missing ActivityManager or null process list yields an empty
    // list instead of null.
    return activityManager?.runningAppProcesses?.filterNotNull()?.filter { it.uid == uid }
      ?.map {
        ProcessDetails(
          processName = it.processName,
          pid = it.pid,
          importance = it.importance,
          isDefaultProcess = it.processName == processInfo,
        )
      } ?: emptyList()
  }
}
