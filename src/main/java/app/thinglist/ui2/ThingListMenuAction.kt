/*
 * Runs a thing-list menu or button action chosen by kind against the fragment. Depending on kind
 * it starts back or delete work in coroutines on the view model's scope and dispatcher, launches
 * the camera or photo picker, opens a confirmation dialog, navigates, or opens the app's system
 * settings page. Because an instance is a plain function, it can be passed wherever a callback is
 * wanted, as kind 5 does with a kind 3 instance. invoke returns a value only for kinds 0 and 2,
 * and every other kind returns Unit.
 */
package app.thinglist.ui2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.support2.DialogUtils
import app.util.fileUri
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// kind selects which fragment action runs
class ThingListMenuAction(
    private val fragment: ThingListFragment,
    private val kind: Int
) : () -> Any? {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        // The add/edit form is a screen of its own (ThingListCallbacks kind 0), so the list holds
        // no form view model to give.
        return null
      }

      1 -> {
        val viewModel = fragment.viewModel
        val scope = viewModel.viewModelScope
        val coroutineContext = viewModel.dispatcher
        // The back handling runs in viewModelScope, so it is cancelled if the view model is
        // cleared before it finishes.
        scope.launch(coroutineContext, CoroutineStart.DEFAULT) {
          thingListBackAction(viewModel)
        }
      }

      2 -> {
        val context = fragment.requireContext()
        return context.fileUri(fragment.storageDir)
      }

      3 -> {
        val viewModel = fragment.viewModel
        // The selection is read when invoke runs, and nulls are dropped before deleting.
        val selectedThingIds = viewModel.selectedThingIdsFlow.value
        if (selectedThingIds.isNotEmpty()) {
          val scope = viewModel.viewModelScope
          val coroutineContext = viewModel.dispatcher
          scope.launch(coroutineContext, CoroutineStart.DEFAULT) {
            deleteSelectedThings(viewModel, selectedThingIds.filterNotNull())
          }
        }
      }

      4 -> {
        fragment.photoPickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
      }

      5 -> {
        // Wraps the delete as a kind 3 action so that the dialog receives it as its callback.
        val deleteThings = ThingListMenuAction(fragment, 3)
        DialogUtils.showConfirmDialog(
            fragment,
            fragment.getString(2131951805),
            deleteThings
        )
      }

      6 -> {
        // Kinds 6 to 8 navigate through fixed action-only directions, while kinds 9 and 11
        // navigate by id, kind 9 with an argument bundle.
        fragment.findNavController().navigate(ActionOnlyNavDirections(2131296339))
      }

      7 -> {
        fragment.findNavController().navigate(ActionOnlyNavDirections(2131296337))
      }

      8 -> {
        fragment.findNavController().navigate(ActionOnlyNavDirections(2131296336))
      }

      9 -> {
        val navController = fragment.findNavController()
        val bundle = Bundle()
        // ThingListResultListener kind 0 reads a result string under this same TAG_BARCODE_LIST
        // name.
        bundle.putString("barcode_key", "TAG_BARCODE_LIST")
        navController.navigate(2131296342, bundle)
      }

      10 -> {
        val activity = fragment.requireActivity()
        try {
          val intent = Intent()
          intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
          val uri = Uri.fromParts("package", activity.packageName, null)
          intent.data = uri
          // Any exception while starting the activity, such as no activity matching the intent, is
          // swallowed, so the action then does nothing visible.
          activity.startActivity(intent)
        } catch (e: Exception) {
          // The app settings screen could not be opened
        }
      }

      11 -> {
        fragment.findNavController().navigate(2131296341, null)
      }

      else -> {
        // Any kind not listed above, including negative values, launches the camera with the
        // fragment's photo URI.
        val uri = fragment.photoUriProvider.value
        fragment.cameraLauncher.launch(uri)
      }
    }
    return Unit
  }
}
