/*
 * A zero-argument callback whose behaviour is picked by kind: 0 starts the drive intent, 1 hides
 * the bottom sheet, and any other value requests or uses the camera. Every dependency is optional,
 * so each branch reads only the ones it needs and does nothing if one of those is null. One
 * instance stands in wherever a () -> Unit is expected.
 */
package app.ui.cloudlambdas

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import androidx.core.content.ContextCompat
import app.tags.compose.HideSheetCoroutine
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import home.cloud.ui.launchDriveIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ImportDialogActions(
    private val kind: Int,
    private val scope: CoroutineScope? = null,
    private val context: Context? = null,
    private val viewModel: ImportCloudViewModel? = null,
    private val sheetState: SheetState? = null,
    private val onDismiss: (() -> Unit)? = null,
    private val driveIntent: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>? = null,
    private val permissionLauncher: ActivityResultLauncher<String>? = null,
    private val addPhotoClicked: MutableState<Boolean>? = null,
    private val onAction: (() -> Unit)? = null,
    private val tagSelectorState: MutableState<Boolean>? = null
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val ctx = context ?: return
                val intentLauncher = driveIntent ?: return
                // Returns before launching when scope or viewModel is null, just as for context
                // and driveIntent.
                launchDriveIntent(scope ?: return, ctx, intentLauncher, viewModel ?: return)
            }
            1 -> {
                // With no scope nothing is launched; inside the coroutine a null sheetState ends
                // it, and a null onDismiss becomes an empty lambda.
                scope?.launch { HideSheetCoroutine(sheetState ?: return@launch, onDismiss ?: {}) }
            }
            else -> {
                val ctx = context ?: return
                // Without camera permission, addPhotoClicked is flagged and the permission is
                // requested in place of onAction, which runs only when permission is already
                // granted.
                if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    addPhotoClicked?.value = true
                    permissionLauncher?.launch("android.permission.CAMERA")
                } else {
                    onAction?.invoke()
                }
            }
        }
    }
}
