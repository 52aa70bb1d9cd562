/*
 * Calls collectApiError whenever highlightedThingId emits. collectLatest cancels the previous call
 * before starting the next one.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ThingListViewModel.collectItems() {
    highlightedThingId.collectLatest { collectedId ->

        collectApiError()
    }
}
