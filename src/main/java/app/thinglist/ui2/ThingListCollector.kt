/*
 * Keeps the screen's view mode in step with the preferred mode and the tag filter.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import app.state.updateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class ThingListCollector(
    private val viewModel: ThingListViewModel
) {
    suspend fun collect(coroutineScope: CoroutineScope) {

        val viewModeFlow = viewModel.userPreferences.viewMode

        // Re-runs loadTypes whenever either flow emits, once both have emitted at least once.
        val merged =
            combine(
                viewModeFlow,
                viewModel.tagFilterFlow,
                SuspendLoader(0)::loadTypes
            )

        // Suspends for as long as the combined flow runs.
        merged.collectLatest { mode ->
            viewModel.uiState.updateData { it.copy(viewMode = mode as ViewMode) }
        }
    }
}
