/*
 * Hosts the scan screen. It inflates a layout that holds a compose view, then sets that view's
 * content to the scan composable. The composable gets the barcode key from the navigation
 * arguments.
 */
package com.veldenex.homeorganizer.presentation.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import app.pages.HiltFragment
import androidx.navigation.fragment.navArgs

import analytics.Analytics

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentScanBinding

import javax.inject.Inject

import app.scan.ScanFragmentArgs
import scan.ScanScreenContent

@AndroidEntryPoint
class ScanFragment : HiltFragment() {

    /**
     * The navigation arguments: the barcode key names the result entry for the screen that asked.
     */
    val args : ScanFragmentArgs by navArgs()

    private var binding: FragmentScanBinding? = null

    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root itself. The binding
        // is kept for use in onViewCreated.
        return FragmentScanBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having set binding just before; the !! throws if it is null.
        binding!!.composeView.setContent { ScanScreenContent(args.barcodeKey)
        }
    }
}
