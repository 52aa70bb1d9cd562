/*
 * Routes the boolean result of a photo request to one of several callbacks. On success, a pending
 * add-photo flag wins first, then a pending item held in imageItemClick, and otherwise the
 * empty-image callback runs. Each flag or item it uses is reset, so the next result is not routed
 * the same way. On failure it launches FallbackSaveAction in the given scope with the snackbar
 * host, context and fallback callback.
 */
package app.thinglist.ui3

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

import app.thinglist.ui2.ThingListCallbacks
import app.thinglist.ui2.ThingListMenuAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PhotoPickerResultHandler(

    private val onPhotoAction: ThingListMenuAction,
    private val coroutineScope: CoroutineScope,
    private val addPhotoClicked: MutableState<Boolean>,
    private val imageItemClick: MutableState<ThingItem?>,
    private val onImageItemSelected: ThingListCallbacks,
    private val onEmptyImageClick: ThingListMenuAction,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onFallbackClick: ThingListMenuAction
) : (Boolean) -> Unit {

    override operator fun invoke(success: Boolean) {
        if (success) {
            // The add-photo flag is checked before the pending item, so if both are set only
            // onPhotoAction runs and the item stays pending.
            if (addPhotoClicked.value) {
                // This was triggered by the "add photo" action
                addPhotoClicked.value = false
                onPhotoAction()
            } else {
                val item = imageItemClick.value
                if (item != null) {
                    onImageItemSelected(item)
                    // Cleared after the callback, so a later result with no new pending item
                    // reaches onEmptyImageClick.
                    imageItemClick.value = null
                } else {
                    onEmptyImageClick()
                }
            }
        } else {
            // A failed result never touches the flag or the pending item; both keep their values
            // for the next call.
            coroutineScope
                .launch(block = FallbackSaveAction(snackbarHostState, context, onFallbackClick))
        }
    }
}
