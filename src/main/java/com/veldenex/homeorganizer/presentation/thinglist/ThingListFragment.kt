/*
 * Hosts a Compose thing-list screen inside a view-binding layout and passes its UI events to
 * ThingListViewModel, ThingListMenuAction or ThingListCallbacks, each built around this fragment
 * and an integer kind. Two media pickers and two camera launchers are registered up front, and
 * each forwards its raw result to ThingListResultCallback with its own code. While the view
 * exists, the fragment feeds bag-amount updates and back presses into the view model. Each resume
 * logs the screen, re-registers the barcode and entry result listeners and clears the QR origin;
 * those listeners are removed in onDestroy.
 */
package com.veldenex.homeorganizer.presentation.thinglist

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.drive.AppContext
import app.pages.HiltFragment
import app.state.updateData
import app.thinglist.ui2.ThingListCallbacks
import app.thinglist.ui2.ThingListMenuAction
import app.thinglist.ui2.ThingListResultCallback
import app.util.fileUri
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentThingListBinding
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.BackPressedCallback

@AndroidEntryPoint
class ThingListFragment : HiltFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! in onViewCreated relies on
     * that order.
     */
    private var binding: FragmentThingListBinding? = null

    internal val viewModel: ThingListViewModel by viewModels()
    /** The advanced add/edit form's view model, made on first use (ThingListResultListener). */
    internal val lorriRixViewModelProvider = viewModels<LorriRixViewModel>()

    /**
     * Launchers are registered as property initializers so registration happens before the
     * fragment starts, as the Activity Result API requires. The pickers deliver a Uri, or null
     * when nothing is chosen.
     */
    internal val photoPickerLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
        ThingListResultCallback(this, 2).onActivityResult(uri)
    }
    /**
     * This uses the same contract as photoPickerLauncher, so only code 3 tells the callback which
     * picker answered.
     */
    internal val documentPickerLauncher =
        registerForActivityResult(PickVisualMedia()) { uri ->
            ThingListResultCallback(this, 3).onActivityResult(uri)
        }
    /**
     * TakePicture yields only a Boolean saying whether the photo was saved to the Uri given at
     * launch; codes 0 and 1 keep the two camera launchers apart.
     */
    internal val cameraLauncher =
        registerForActivityResult(TakePicture()) { result ->
            ThingListResultCallback(this, 0).onActivityResult(result)
        }
    internal val imageCaptureLauncher =
        registerForActivityResult(TakePicture()) { success ->
            ThingListResultCallback(this, 1).onActivityResult(success)
        }

    // Resolved on first use, once the fragment is attached: the camera writes the photo there.
    internal val photoUriProvider = lazy {
        // storageDir is injected by Hilt during attach, so reading this before then would fail.
        requireContext().fileUri(storageDir)
    }

    /** The temporary photo file, cacheDir/Captura.jpg. */
    @Inject
    lateinit var storageDir: File

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appCommunicationsRepository: AppContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentThingListBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scan action is simply the menu action with kind 9, and each event builds a fresh
        // action object and invokes it at once.
        binding!!.componentView.setContent {
            ThingListScreen(
                viewModel = viewModel,
                onThingItemClick = { viewModel.onThingItemClick(it) },
                onAddThingItemClick = { viewModel.onAddThingClick() },

                showScanThing = { ThingListMenuAction(this, 9)() },
                onMenuAction = { kind -> ThingListMenuAction(this, kind)() },
                onThingPhotoAction = { kind, thing -> ThingListCallbacks(this, kind)(thing) },
                onAddEdit = ThingListCallbacks(this, 0),
            )
        }

        // The collection runs in the view lifecycle scope, so it stops with the view and starts
        // again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            appCommunicationsRepository.currentBagAmountFlow.collect {
                viewModel.onCurrentBagStateChange(it)
            }
        }

        val backPressedCallback = BackPressedCallback(
            { viewModel.onBackPressed() },
            { viewModel.onBackCancelled() },
            this
        )
        // The callback is tied to viewLifecycleOwner so it is removed with the view; if activity
        // is null, no callback is added.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        appCommunicationsRepository.loadCommunications()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return from another screen is logged again.
        analytics.logScreen(
            "Things list",
            ThingListFragment::class.simpleName ?: "",
        )
        // Registering again on each resume replaces the earlier listener for the same key.
        setFragmentResultListener("TAG_BARCODE") { _, bundle ->
            viewModel.onBarcodeResult(bundle)
        }
        setFragmentResultListener("TAG_THING_ENTRY") { _, _ ->
            // Back from the add/edit form: the list follows the database, so only the selection
            // that led there is left
            viewModel.refreshThings()
        }
        // A code from the scanner has been handed on by now: a scan closed without one leaves no
        // origin behind for the next
        viewModel.uiState.updateData(null) { it.copy(qrOrigin = null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The listeners are cleared only here, so they outlive view destruction for as long as this
     * fragment instance lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("TAG_BARCODE")
        clearFragmentResultListener("TAG_THING_ENTRY")
    }
}
