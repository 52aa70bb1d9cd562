/*
 * Replaces the tag links of the given things with the current filter tags, running the save on
 * dispatcher. On success it reloads the things, and on failure it shows UnknownError. The loading
 * flag is set before the save and cleared after both outcomes.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import app.error.UnknownError
import app.state.setLoading
import app.state.showError
import kotlinx.coroutines.withContext

internal suspend fun ThingListViewModel.refreshThingsJob(thingIds: Set<Long>) {
    uiState.setLoading(true)

    val selectedTagIds = getFilteredTagIds().toMutableList()
    val linksResult = withContext(dispatcher) {
        saveThingList(
            selectedTagIds = selectedTagIds,
            thingIds = thingIds,
        )
    }

    linksResult
        .onSuccess { refreshThings() }
        .onFailure { error ->
            uiState.showError(UnknownError, null)
        }

    uiState.setLoading(false)
}
