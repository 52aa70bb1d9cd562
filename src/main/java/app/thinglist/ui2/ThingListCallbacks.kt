/*
 * Holds three click handlers for the thing list, chosen by kind. Kind 0 opens the item-type screen
 * for an AddItemType. Kind 1 opens a thing's photo or, if there is none, the image picker. Any
 * other kind starts the camera, but only for a thing with no photo. Arguments arrive untyped and
 * are cast per kind, so a wrong type throws ClassCastException.
 */
package app.thinglist.ui2

import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.ui2.AddItemType
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment

internal class ThingListCallbacks(
    private val fragment: ThingListFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(arg: Any?) {
        when (this.kind) {
            0 -> {
                val type = arg as AddItemType
                val thingState = (fragment.viewModel.uiStateFlow.value.data as ThingListData)
                val navController = fragment.findNavController()
                // Position of the item type as passed to the destination.
                val position: Int = when (type.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
                // Long.MIN_VALUE stands for no thing in the bundle, because putLong can't hold
                // null.
                val itemId = thingState.thingToEdit?.id ?: Long.MIN_VALUE
                // Parent falls back from the edited thing to the highlighted thing, then to
                // Long.MIN_VALUE when both are null.
                val parentId = thingState.thingToEdit?.parentId ?: fragment.viewModel.highlightedThingIdFlow.value ?: Long.MIN_VALUE
                navController.navigate(R.id.itemTypeFragment, android.os.Bundle().apply {
                    putInt("itemType", position)
                    putLong("thingId", itemId)
                    putLong("parentId", parentId)
                })
            }
            1 -> {
                val selected = arg as ThingItem
                // A null or blank path counts as no photo.
                if (!selected.photoPath.isNullOrBlank()) {
                    val navController = fragment.findNavController()
                    navController.navigate(R.id.itemImage, android.os.Bundle().apply {
                        putString("imagePath", selected.photoPath)
                        putString("name", selected.name)
                        putLong("id", selected.id)
                    })
                } else {
                    // pendingId is set before launching, so it is already in place when the picker
                    // result comes back.
                    fragment.viewModel.pendingId = selected.id
                    fragment.documentPickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                }
            }
            else -> {
                val selected = arg as ThingItem
                // A thing that already has a photo gets nothing here; no screen opens.
                if (selected.photoPath.isNullOrBlank()) {
                    fragment.viewModel.pendingId = selected.id
                    // The URI is read from photoUriProvider.value and handed to
                    // imageCaptureLauncher.
                    val uri = fragment.photoUriProvider.value
                    fragment.imageCaptureLauncher.launch(uri)
                }
            }
        }
    }
}
