/*
 * Copies each tagsEnabled preference value into searchState.tagsEnabled and leaves the other
 * search fields unchanged.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun ThingListViewModel.collectSecondSource() {
    userPreferences.tagsEnabled.collectLatest { enabled ->
        searchState.update { it.copy(tagsEnabled = enabled) }
    }
}
