/*
 * Copies each barcodeEnabled preference value into searchState.searchEnabled and leaves the other
 * search fields unchanged.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun ThingListViewModel.collectFirstSource() {
    userPreferences.barcodeEnabled.collectLatest { enabled ->
        searchState.update { it.copy(searchEnabled = enabled) }
    }
}
