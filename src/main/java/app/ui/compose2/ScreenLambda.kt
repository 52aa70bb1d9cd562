/*
 * Builds the callbacks that the thing list screen hands to activity results and click handlers. A
 * sign-in result either sets a state flag or shows an error snackbar. The scan and item-image
 * clicks go straight to the camera when permission is already held. Otherwise they request the
 * CAMERA permission through the given launcher.
 */
package app.ui.compose2

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.thinglist.ui3.QrOrigin as ScanTarget
import app.ui.cloudlambdas.showSignInError
import app.util.hasCameraPermission
import app.state.updateData
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun signInResultCallback(
    scope: CoroutineScope,
    recheckSignIn: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    context: Context,
): (ActivityResult) -> Unit = { result ->
    if (result.resultCode == Activity.RESULT_OK) {
        // Only RESULT_OK sets the flag. A cancelled result or any other code goes to the error
        // branch.
        recheckSignIn.value = true
    } else {
        // Showing a snackbar suspends, so it is launched in the scope rather than run inside this
        // plain callback.
        scope.launch { showSignInError(snackbarHostState, context) }
    }
}

/**
 * The scan target is written into the UI state before the permission check, so it is set on both
 * branches.
 */
fun scanClickCallback(
    viewModel: ThingListViewModel,
    context: Context,
    openScanner: () -> Unit,
    permissionLauncher: ActivityResultLauncher<String>,
): (ScanTarget) -> Unit = { target ->
    viewModel.uiState.updateData { it.copy(qrOrigin = target) }
    if (hasCameraPermission(context)) {
        openScanner()
    } else {
        // This branch does not open the scanner; the request's outcome arrives in the launcher's
        // own callback.
        permissionLauncher.launch("android.permission.CAMERA")
    }
}

fun itemImageClickCallback(
    context: Context,
    openItemCamera: (ThingItem) -> Unit,
    permissionLauncher: ActivityResultLauncher<String>,
    imageItemClick: MutableState<ThingItem?>,
): (ThingItem) -> Unit = { item ->
    if (hasCameraPermission(context)) {
        // With permission already granted, the item goes straight to the camera and imageItemClick
        // is left unchanged.
        openItemCamera(item)
    } else {
        // Remember the item so the camera can open once the permission is granted.
        imageItemClick.value = item
        permissionLauncher.launch("android.permission.CAMERA")
    }
}
