package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import components.updateScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * The screen is rewritten unchanged first, then the loading list is emptied after 300 ms.
 */
internal suspend fun ThingListViewModel.delayedStateUpdate() {
    screenState.updateScreen(null) { it }

    // Clears the list after a short pause.
    delay(300L)
    _loadingState.update { emptyList() }
}
