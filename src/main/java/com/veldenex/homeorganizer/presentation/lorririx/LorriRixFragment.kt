/*
 * Hosts a Compose entry form for a thing or storage and returns results to other screens through
 * fragment result keys. onCreate listens for "TAG_BARCODE" results and passes each non-null
 * barcode to the form's view model. onCreateView posts an empty "TAG_THING_ENTRY" result and
 * inflates the binding. onViewCreated then resets both view models from the navigation arguments
 * and sets the Compose content. That content pops back or opens a QR screen depending on whether a
 * tag is selected.
 */
package com.veldenex.homeorganizer.presentation.lorririx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.pages.HiltFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ThingEntryBinding
import lorririx.LorriRixFragmentArgs
import model.ItemType

@AndroidEntryPoint
class LorriRixFragment : HiltFragment() {

    private val viewModel by viewModels<LorriRixViewModel>()
    /** The form's view model, as a lazy value (ThingListResultListener). */
    internal val lorriRixViewModelProvider = lazy { viewModel }

    private val tagSelectorViewModel by viewModels<TagSelectorViewModel>()

    private val args by navArgs<LorriRixFragmentArgs>()

    private var binding: ThingEntryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the requestKey passed to the scan screen below, or scanned barcodes
        // never reach this listener.
        setFragmentResultListener("TAG_BARCODE") { _, bundle ->
            val thingSelected = bundle.getString("TAG_BARCODE")
            thingSelected?.let {
                viewModel.onNewBarcodeAdded(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setFragmentResult("TAG_THING_ENTRY", Bundle())

        val bind = ThingEntryBinding.inflate(inflater, container, false)
        binding = bind

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.cacheDirectory.delete()

        // Any negative id becomes null for the form, so -1 is passed as null.
        val thingId = if (args.thingId < 0) null else args.thingId
        val parentId = args.parentId
        // 0 maps to Thing and 1 to Storage; any other value, such as 5, falls back to Thing.
        val type = when (args.itemType) {
            0 -> ItemType.Thing
            1 -> ItemType.Storage
            else -> ItemType.Thing
        }

        viewModel.reset(thingId, parentId, type)
        // Takes the raw argument, so a negative id reaches the tag selector unchanged.
        tagSelectorViewModel.reset(args.thingId)

        // The non-null assertion holds because onCreateView assigns the binding before
        // onViewCreated runs.
        binding!!.composeView.setContent {
            LorriRixMainContent(lorriRix = viewModel, onBack = {
                setFragmentResult("TAG_THING_ENTRY", Bundle())
                findNavController().popBackStack()
            }, onShowQR = {
                if (tagSelectorViewModel.currentTag == null) {
                    // Shadows the fragment's navigation args inside this branch.
                    val args: LorriRixQrFragmentArgs =
                        LorriRixQrFragmentArgs(requestKey = "TAG_BARCODE")
                    findNavController().navigate(
                        R.id.action_lorriRix_to_qrScan,
                        args.toBundle()
                    )
                } else {
                    findNavController().navigate(LorriRixFragmentDirections.actionLorriRixToTagQrCode())
                }
            }, onThingSelected = { }, tagSelectorViewModel = tagSelectorViewModel
            )
        }
    }
}
