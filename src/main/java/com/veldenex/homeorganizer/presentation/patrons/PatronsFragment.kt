/*
 * Shows the patrons screen by inflating a view binding whose compose view draws PatronsContent
 * inside MyTheme, fed by a PatronsViewModel scoped to this fragment. onCreateView stores the
 * binding, and onViewCreated then uses it, so that order is required. A flag kept in the
 * composition links the two composables: a license click in PatronsContent sets it, which shows
 * LicensesContent, and that content's dismiss callback clears it again.
 */
package com.veldenex.homeorganizer.presentation.patrons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import app.pages.HiltFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.backup.BackupManager
import app.util.FragmentHelpers
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.MainViewModel
import com.veldenex.homeorganizer.presentation.theme.MyTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import viewbinding.FragmentPatronsBinding

@AndroidEntryPoint
class PatronsFragment : HiltFragment() {

    /**
     * Set only in onCreateView. It is nullable because it does not exist before the view is
     * created.
     */
    private var binding: FragmentPatronsBinding? = null
    /**
     * Scoped to this fragment, so it survives configuration changes but is cleared when the
     * fragment is finally destroyed.
     */
    private val viewModel: PatronsViewModel by viewModels()
    /**
     * Shared with the host activity and with any other fragment that asks for it through
     * activityViewModels.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var backupManager: BackupManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves adding the root view to the fragment manager.
        val binding = FragmentPatronsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if onCreateView has not stored the binding yet.
        binding!!.composeView.setContent {
            // remember keeps the flag across recompositions but not across recreation, so an open
            // license view closes after a rotation.
            var showLicensesActivity by remember { mutableStateOf(false) }

            MyTheme {
                PatronsContent(
                    viewModel = viewModel,
                    onNavigateToPatronsClicked = {
                        // The patrons' links page, which DispatchAction kind 0 opens for this screen.
                        FragmentHelpers.openUrl(this, "https://patrons.example/links")
                    },
                    onLicenseClick = {
                        showLicensesActivity = true
                    }
                )
            }

            // This is a sibling of the themed content, not inside MyTheme. Only the flag decides
            // whether it shows.
            LicensesContent(
                showLicensesActivity = showLicensesActivity,
                onDismiss = {
                    showLicensesActivity = false
                },
            )
        }
    }

}
