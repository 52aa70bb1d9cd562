package app.thinglist.ui3

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.veldenex.homeorganizer.R
import kotlinx.coroutines.CoroutineScope

/**
 * What the list does when the camera permission is refused (PhotoPickerResultHandler's failure
 * branch): a snackbar says so, and its Settings action runs [onOpenSettings] (the menu action that
 * opens the app's settings screen). Runs in a coroutine, since the snackbar suspends until it is
 * dismissed.
 */
class FallbackSaveAction(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onOpenSettings: () -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the snackbar goes away, whether by its action, a dismissal or a
        // timeout.
        val result = snackbarHostState.showSnackbar(
            message = context.getString(R.string.camera_permission_denied),
            actionLabel = context.getString(R.string.settings),
        )
        // Only a tap on Settings opens the settings screen; any other way of leaving does nothing.
        // The value onOpenSettings returns is ignored.
        if (result == SnackbarResult.ActionPerformed) {
            onOpenSettings()
        }
    }
}
