/*
 * Pairs the filtered things with the highlighted id as a ThingListUiState, once both have emitted
 * and again on every later change of either. Each state goes through updateSelection in onEach
 * before uiState's thingListState is replaced. Only the uiState write is cancelled by a newer
 * state.
 */
package app.thinglist.ui2

import app.state.updateData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal suspend fun ThingListViewModel.observeSelection() {
    filteredThingsState
        .combine(highlightedThingId) { things, highlightedId -> ThingListUiState(things, highlightedId) }
        .onEach { state -> updateSelection(state) }
        .collectLatest { state ->
            uiState.updateData { it.copy(thingListState = state) }
        }
}
