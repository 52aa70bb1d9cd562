/*
 * Sets up the shared import/export layout as an export dialog: after hideViews it shows the
 * file-type toggle, the options radio group and the disclaimer checkbox, and hands their changes
 * to listener objects built around this fragment. The start button runs the view model's export.
 * Two starters run in the view's lifecycle scope, so they stop when the view is destroyed.
 */
package com.veldenex.homeorganizer.presentation.exportfiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import com.veldenex.homeorganizer.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ImportExportBinding
import presentation.exportfiles.ui.DialogButtonListener
import presentation.exportfiles.ui.ExportFilesEventStarter
import presentation.exportfiles.ui.ExportFilesRadioListener
import presentation.exportfiles.ui.ExportFilesSubtitleStarter
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.CheckedChangeListener
import analytics.Analytics
import app.ui.compose.ToggleCheckedListener
import app.support2.hideViews

@AndroidEntryPoint
class ExportFilesDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on that order.
     */
    var binding: ImportExportBinding? = null

    /**
     * Scoped to this fragment, so the export state survives configuration changes but not the
     * dialog itself.
     */
    val viewModel: ExportFilesViewModel by viewModels()

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instantiateAllSubcomponents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImportExportBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // simpleName is null for anonymous classes, hence the empty fallback.
        analytics.logScreen("Export files dialog", ExportFilesDialog::class.simpleName ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            hideViews()
            startButton.setOnClickListener(DialogButtonListener(this@ExportFilesDialog, this, 0))
            fileTypeToggleGroup.visibility = View.VISIBLE
            descriptionView.setText(R.string.export_files_description)
            optionsRadioGroup.visibility = View.VISIBLE
            disclaimerCheckbox.visibility = View.VISIBLE
            disclaimerCheckbox.addOnCheckedStateChangedListener(CheckedChangeListener(this@ExportFilesDialog))
            // The export itself runs off the main thread in the view model, which first marks the
            // state as loading.
            startButton.setOnClickListener { viewModel.exportFiles() }
            fileTypeToggleGroup.addOnButtonCheckedListener(ToggleCheckedListener(1, this@ExportFilesDialog))
            optionsRadioGroup.setOnCheckedChangeListener(ExportFilesRadioListener(this@ExportFilesDialog, this))
            viewLifecycleOwner.lifecycleScope.launch {
                ExportFilesEventStarter(this@ExportFilesDialog, this@ExportFilesDialog)()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                ExportFilesSubtitleStarter(this@ExportFilesDialog, this@ExportFilesDialog)()
            }
        }
    }

}
