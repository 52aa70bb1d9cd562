/*
 * Runs the action selected by the integer fixed at construction when a preference is tapped:
 * showing a dialog, opening a web page, going to a debug screen or the import/export dialog, or
 * offering a share chooser. Most branches log an analytics event first and report the click as
 * handled by returning true. Any id outside 0 to 6 falls through to the import dialog.
 */
package app.preferences.ui

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import app.di.ActionToImportExportDialog
import app.util.FragmentHelpers
import androidx.navigation.fragment.NavHostFragment
import app.support2.DialogUtils
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment

class PreferenceClickListener(
    private val fragment: PreferencesFragment,
    private val actionId: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (actionId) {
            0 -> {
                fragment.analytics.logEvent("about_developer", "About the developer")
                // The dialog's callback does nothing, so closing it has no further effect.
                DialogUtils.showDialog(fragment, fragment.getString(R.string.pref_about_developer_dialog_message)) {
                    Unit
                }
                true
            }
            4 -> {
                FragmentHelpers.openUrl(
                    fragment,
                    "https://docs.example/privacy_policy.md"
                )
                true
            }
            1 -> {
                fragment.analytics.logEvent("generate_file", "Generate File")
                NavHostFragment
                    .findNavController(fragment)
                    .navigate(R.id.debugGenerateFileFragment, Bundle())
                true
            }
            6 -> {
                fragment.analytics.logEvent("export_clicked", "Export clicked")
                NavHostFragment
                    .findNavController(fragment)
                    .navigate(ActionToImportExportDialog(BackupOperation.EXPORT, null))
                true
            }
            2 -> {
                fragment.analytics.logEvent("import_clicked", "Import clicked")
                // Without a main activity the share is skipped silently, yet the branch still
                // reports the click as handled.
                FragmentHelpers.getMainActivity(fragment)?.let { context ->
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=com.example.homeorganizer"
                        )
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(shareIntent, null))
                }
                true
            }
            5 -> {
                NavHostFragment
                    .findNavController(fragment)
                    .navigate(R.id.debugTestFragment, Bundle())
                true
            }
            // Unlike the other branches, this one returns whatever openUrl returns, so the click
            // counts as handled only when that call says so.
            3 -> {
                fragment.analytics.logEvent("about_developer", "About the developer")
                FragmentHelpers.openUrl(fragment, "https://links.example/developer")
            }
            else -> {
                fragment.analytics.logEvent("import_clicked", "Import clicked")
                NavHostFragment
                    .findNavController(fragment)
                    .navigate(ActionToImportExportDialog(BackupOperation.IMPORT, null))
                true
            }
        }
    }
}
