package com.veldenex.homeorganizer.presentation.preferences

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.veldenex.homeorganizer.R

/**
 * The preferences screen's actions of the navigation graph (what Safe Args generates in a Gradle
 * build).
 */
class PreferencesFragmentDirections private constructor() {

    /** Opens the confirmation [message]; confirming it sends the fragment result [requestKey]. */
    private data class ActionPreferencesFragmentToMessageFragment(
        val requestKey: String,
        val message: String,
    ) : NavDirections {
        /**
         * The action id must exist in the navigation graph, or navigate throws.
         */
        override val actionId: Int = R.id.action_preferencesFragment_to_messageFragment

        /**
         * A new Bundle is built on every read, so changing one does not alter the action.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys are MessageFragment's own constants, so both sides use one name.
                putString(MessageFragment.ARG_REQUEST_KEY, requestKey)
                putString(MessageFragment.ARG_MESSAGE, message)
            }
    }

    companion object {
        /**
         * Callers see only NavDirections; the data class stays private.
         */
        fun actionPreferencesFragmentToMessageFragment(requestKey: String, message: String): NavDirections =
            ActionPreferencesFragmentToMessageFragment(requestKey, message)

        fun actionPreferencesFragmentToExportDataFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesFragment_to_exportDataFragment)

        fun actionPreferencesFragmentToCloudGoogleDriveStart(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesFragment_to_cloudGoogleDriveStart)

        fun actionPreferencesFragmentToCloudBackupExportStart(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesFragment_to_cloudBackupExportStart)

        fun actionPreferencesFragmentToCloudBackupImportStart(): NavDirections =
            ActionOnlyNavDirections(R.id.action_preferencesFragment_to_cloudBackupImportStart)
    }
}
