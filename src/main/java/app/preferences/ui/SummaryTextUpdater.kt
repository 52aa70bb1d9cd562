/*
 * Rewrites two preference summaries from one UI state: the storage-space and object counts joined
 * by a slash, and the app version.
 */
package app.preferences.ui

import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.preferences.PreferenceData
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment

class SummaryTextUpdater(
    private val fragment: PreferencesFragment
) {
    suspend operator fun invoke(uiState: UiState<PreferenceData>) {
        val data = uiState.data
        // Each count is passed twice: once to choose the plural form and again as the number
        // formatted into it.
        val storageSpaces = fragment.resources.getQuantityString(
            R.plurals.storage_spaces_count,
            data.storageSpacesCount,
            data.storageSpacesCount
        )
        val objects = fragment.resources.getQuantityString(
            R.plurals.objects_count,
            data.objectsCount,
            data.objectsCount
        )
        // A null preference simply has its summary left unset.
        fragment.totalItemsPreference?.summary = "$storageSpaces / $objects"
        fragment.appVersionPreference?.summary = data.appVersion
    }
}
