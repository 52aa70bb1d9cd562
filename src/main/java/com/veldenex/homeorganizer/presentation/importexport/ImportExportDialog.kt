package com.veldenex.homeorganizer.presentation.importexport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.support2.hideViews
import base.BaseDialogFragment
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import dagger.hilt.android.AndroidEntryPoint
import databinding.ImportExportBinding
import importexport.DialogArgumentSupplier
import importexport.ImportExportDialogArgs
import importexport.ViewLifecycleStateLauncher
import importexport.ViewLifecycleStatusLauncher
import kotlinx.coroutines.launch
import presentation.exportfiles.ui.DialogButtonListener

/**
 * Backs up all the data to a local zip file and shares it, or restores the data from a chosen
 * backup file ([ImportExportDialogArgs.operation]). Opening the app with a backup file comes here
 * with the file as [ImportExportDialogArgs.backupUri].
 */
@AndroidEntryPoint
class ImportExportDialog : BaseDialogFragment() {

    var binding: ImportExportBinding? = null

    /**
     * NavArgsLazy reads the arguments on the first access to value and caches them.
     */
    val navArgs = NavArgsLazy(ImportExportDialogArgs::class) { DialogArgumentSupplier(this, 0)() as Bundle }

    val viewModel: ImportExportViewModel by viewModels()

    /** Clicks on proceed so far; the first one of a restore only warns that the data is replaced. */
    var pendingCount = 0

    // Any type: backup files have no registered MIME type.
    private val backupFilePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.setImportBackupUri(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instantiateAllSubcomponents()
        // Only on the first creation: a view model kept over a configuration change keeps its state.
        if (savedInstanceState == null) {
            viewModel.setOperation(navArgs.value.operation, navArgs.value.backupUri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImportExportBinding.inflate(layoutInflater, container, false)
        // binding is non-null only between here and onDestroyView.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog instance can outlive its views, so the binding is dropped with them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! holds here because onCreateView has already set it.
        with(binding!!) {
            // The state renderer shows the load button, the photos checkbox and the status line
            // as the operation needs them.
            hideViews()
            descriptionView.setText(
                if (navArgs.value.operation == BackupOperation.IMPORT) R.string.import_as_zip_file
                else R.string.export_as_zip_file
            )
            startButton.setOnClickListener(DialogButtonListener(this@ImportExportDialog, this, 1))
            // With a file chosen the button shows a close icon and clears the choice.
            loadBackupButton.setOnClickListener {
                // The same button both picks a file and clears it; the current state decides
                // which.
                if (viewModel.uiState.value.data.importBackupUri != null) viewModel.setImportBackupUri(null)
                else backupFilePicker.launch(arrayOf("*/*"))
            }
            // A change made through setChecked also reaches the view model.
            addPhotosCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.setAddPhotos(isChecked) }
        }
        // The state and the status line are collected in separate coroutines, so neither waits on
        // the other. Both stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleStateLauncher(this@ImportExportDialog, this@ImportExportDialog)(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleStatusLauncher(this@ImportExportDialog, this@ImportExportDialog)(this)
        }
    }
}
