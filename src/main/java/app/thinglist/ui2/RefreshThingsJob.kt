package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import components.setLoading
import components.showError
import errors.ErrorMessage
import kotlinx.coroutines.withContext

/**
 * Loading is always reset at the end, whether saving the links succeeded or failed.
 */
internal suspend fun ThingListViewModel.refreshThingsJob(thingIds: Set<Int>) {
    screenState.setLoading(true)

    // Snapshot of the selected tags taken before switching threads, so later selection changes do
    // not affect this save.
    val selectedTagIds = _selectedTagIds.value.toMutableList()
    val linksResult = withContext(ioDispatcher) {
        saveThingList(
            selectedTagIds = selectedTagIds,
            thingIds = thingIds,
        )
    }

    // Things are reloaded only after the links were replaced; any failure shows a generic error.
    linksResult
        .onSuccess { refreshThings() }
        .onFailure { error ->
            screenState.showError(ErrorMessage.Unknown, null)
        }

    screenState.setLoading(false)
}
