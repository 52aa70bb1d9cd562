/*
 * Shows the preferences screen from an XML resource and wires each entry to navigation or to a
 * shared click helper. Deleting all data takes two steps: a click opens a confirmation screen, and
 * its fragment result under the "delete_data" key calls the view model. Coroutines tied to the
 * view lifecycle read the view model's state. They write the items-left title and every summary,
 * including the version. The helpers in the shared UI package read the view model and some
 * preferences through the internal members.
 */
package com.veldenex.homeorganizer.presentation.preferences

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference

import analytics.Analytics
import app.preferences.ui.PreferenceClickListener
import app.preferences.ui.SummaryLifecycleLauncher

import com.veldenex.homeorganizer.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import preferences.PreferenceBaseFragment

@AndroidEntryPoint
class PreferencesFragment : PreferenceBaseFragment() {

    /**
     * Scoped to this fragment, so the state and the counts collection last across view recreation
     * until the fragment is destroyed.
     */
    private val viewModelDelegate : PreferenceViewModel by viewModels()

    /** The view model as the screen's helpers (app.preferences.ui) read it. */
    internal val viewModel get() = viewModelDelegate

    private var deleteDataPreference : Preference? = null
    /**
     * Internal, unlike most of the fields, so the shared summary helpers can set its text.
     */
    internal var totalItemsPreference : Preference? = null
    private var exportTextFilePreference : Preference? = null
    private var googleDrivePreference : Preference? = null
    private var exportBackupPreference : Preference? = null
    private var importBackupPreference : Preference? = null
    private var aboutPreference : Preference? = null
    private var sharePreference : Preference? = null
    private var privacyPolicyPreference : Preference? = null
    internal var appVersionPreference : Preference? = null

    @Inject
    lateinit var analytics: Analytics

    /**
     * Each key looked up in onViewCreated must exist in this resource. Otherwise the lookup yields
     * null and that entry gets no listener or summary.
     */
    override fun loadScreen(rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not once per creation, so returning from a child screen logs the
        // screen again.
        analytics.logScreen("Preferences", PreferencesFragment::class.simpleName.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findPreference returns null for a missing key, and every later use goes through ?. so
        // such an entry is skipped.
        deleteDataPreference = findPreference("delete_data")
        totalItemsPreference = findPreference("total_items")
        exportTextFilePreference = findPreference("export_text_file")
        googleDrivePreference = findPreference("google_drive")
        exportBackupPreference = findPreference("export_backup")
        importBackupPreference = findPreference("import_backup")
        sharePreference = findPreference("share")
        aboutPreference = findPreference("about")
        privacyPolicyPreference = findPreference("privacy_policy")
        appVersionPreference = findPreference("app_version")

        deleteDataPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Only asks for confirmation. The deletion waits for the matching fragment result set
            // up below.
            findNavController().navigate(PreferencesFragmentDirections.actionPreferencesFragmentToMessageFragment(
                "delete_data", message = getString(R.string.delete_data_confirmation))
            )
            // Returning true marks the click as handled, so the preference does not also run its
            // default action.
            true
        }

        exportTextFilePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            findNavController().navigate(PreferencesFragmentDirections.actionPreferencesFragmentToExportDataFragment())
            true
        }

        sharePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Click handling is delegated to the shared helper, built with this fragment and a
            // selector number. The helper's own return value is ignored and true is always
            // returned.
            PreferenceClickListener(this, 2).onPreferenceClick(it)
            true
        }

        aboutPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PreferenceClickListener(this, 3).onPreferenceClick(it)
            true
        }

        privacyPolicyPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PreferenceClickListener(this, 4).onPreferenceClick(it)
            true
        }

        googleDrivePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            findNavController().navigate(PreferencesFragmentDirections.actionPreferencesFragmentToCloudGoogleDriveStart())
            true
        }

        exportBackupPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PreferenceClickListener(this, 6).onPreferenceClick(it)
            true
        }

        importBackupPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            PreferenceClickListener(this, 7).onPreferenceClick(it)
            true
        }

        // The confirmation of "delete all data" (MessageFragment) comes back as this result.
        setFragmentResultListener("delete_data") { _, _ -> viewModelDelegate.deleteAllData() }

        // The total's summary: the counts of storage spaces and objects.
        viewLifecycleOwner.lifecycleScope.launch {
            // Started in the view lifecycle scope, so it is cancelled when the view is destroyed.
            SummaryLifecycleLauncher(this@PreferencesFragment, this@PreferencesFragment)()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapNotNull skips null itemsLeft, so the title keeps its last text while the
                // value is null. The default 0 is shown as a count of 0.
                viewModelDelegate.uiStateHolder.mapNotNull { it.data.itemsLeft }.collectLatest { itemsLeft ->
                    totalItemsPreference?.title = getString(R.string.total_items_left, itemsLeft)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return. The state
            // flow then re-emits its current value and the texts are redrawn.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The whole state is collected here, so every emission rewrites all summaries,
                // including the fixed strings, alongside the version.
                viewModelDelegate.uiStateHolder.mapNotNull { it.data }.collectLatest {
                    deleteDataPreference?.summary = getString(R.string.delete_everything_from_device)
                    exportTextFilePreference?.summary = getString(R.string.export_text_file_summary)
                    googleDrivePreference?.summary = getString(R.string.google_drive_summary)
                    exportBackupPreference?.summary = getString(R.string.export_as_zip_file)
                    importBackupPreference?.summary = getString(R.string.import_as_zip_file)
                    sharePreference?.summary = getString(R.string.share_app_description)
                    aboutPreference?.summary = getString(R.string.about_summary)
                    privacyPolicyPreference?.summary = getString(R.string.privacy_policy_summary)
                    // Shows whatever the view model holds, which is the default text until the
                    // version has been written.
                    appVersionPreference?.summary = it.appVersion
                }
            }
        }
    }
}
