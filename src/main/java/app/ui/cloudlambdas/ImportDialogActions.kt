package app.ui.cloudlambdas

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import home.cloud.ui.launchDriveIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One callback class for several dialog actions, chosen by kind. Only the arguments that the
 * chosen kind reads need be given; the rest may stay null.
 */
class ImportDialogActions(
    private val kind: Int,
    private val scope: CoroutineScope? = null,
    private val context: Context? = null,
    private val viewModel: ImportCloudViewModel? = null,
    private val sheetState: SheetState? = null,
    private val onDismiss: (() -> Unit)? = null,
    private val driveIntent: ActivityResultLauncher<Intent>? = null,
    private val permissionLauncher: ActivityResultLauncher<String>? = null,
    private val addPhotoClicked: MutableState<Boolean>? = null,
    private val onAction: (() -> Unit)? = null,
    private val tagSelectorState: MutableState<Boolean>? = null
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // With no context or launcher, the Drive action does nothing.
                val ctx = context ?: return
                val intentLauncher = driveIntent ?: return
                launchDriveIntent(scope, ctx, intentLauncher, viewModel)
            }
            1 -> {
                // With a null scope, the sheet is never hidden.
                scope?.launch { HideSheetCoroutine(sheetState, onDismiss) }
            }
            else -> {
                // Every kind other than 0 or 1 is the camera action.
                val ctx = context ?: return
                // Without permission, the click is recorded and permission is requested instead.
                // onAction runs only when the permission is already held.
                if (!hasCameraPermission(ctx)) {
                    addPhotoClicked?.value = true
                    permissionLauncher?.launch("android.permission.CAMERA")
                } else {
                    onAction?.invoke()
                }
            }
        }
    }
}
