package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import app.state.updateData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * The screen is rewritten unchanged first, then the selection is emptied after 300 ms.
 */
internal suspend fun ThingListViewModel.delayedStateUpdate() {
    uiState.updateData(null) { it }

    // Clears the list after a short pause.
    delay(300L)
    selectedThingIds.update { emptyList() }
}
