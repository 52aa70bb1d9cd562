/*
 * Shows a cloud import and export screen by inflating a view binding and putting CloudSyncScreen
 * into its compose view, inside MyTheme. The screen gets two view models scoped to this fragment,
 * two action callbacks built from CloudActionLambda with this fragment and a case number, and a
 * URL opener that goes through FragmentHelpers. onCreateView must store the binding before
 * onViewCreated uses it.
 */
package com.veldenex.homeorganizer.presentation.teltetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.pages.HiltFragment
import androidx.fragment.app.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.backup.BackupManager
import app.teltetia.lambdas.CloudActionLambda
import app.util.FragmentHelpers
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import com.veldenex.homeorganizer.presentation.theme.MyTheme
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImportExportCloudBinding
import home.cloud.ui.CloudSyncScreen
import javax.inject.Inject

@AndroidEntryPoint
class TelteTiaFragment : HiltFragment() {

    /**
     * Each view model is scoped to this fragment, so it outlives rotations but not the fragment
     * itself.
     */
    private val importViewModel: ImportCloudViewModel by viewModels<ImportCloudViewModel>()
    private val exportViewModel: TorraTraViewModel by viewModels<TorraTraViewModel>()
    /**
     * Set only in onCreateView. It is null until the view exists.
     */
    private var binding: FragmentImportExportCloudBinding? = null

    @Inject
    lateinit var backupManager: BackupManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot lets the fragment manager attach the returned root to the
        // container.
        val binding = FragmentImportExportCloudBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if onCreateView has not stored the binding yet.
        binding!!.composeView.setContent {
            // Each click builds a new CloudActionLambda for this fragment and calls it at once, so
            // no action object is kept between clicks. fillMaxSize makes the screen fill the whole
            // compose view.
            MyTheme {
                // Case 0 opens the backup settings, case 1 writes to the developer; links open in
                // the browser.
                CloudSyncScreen(
                    importViewModel, exportViewModel,
                    { CloudActionLambda(this, 0)() }, { CloudActionLambda(this, 1)() },
                    { url -> FragmentHelpers.openUrl(this, url) },
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}
