/*
 * Handles a back press on the thing list by undoing the first active UI state, checked in a fixed
 * order: tag view, selection, search bar, add bar. Only when none of these is active does it move
 * the highlight up to the highlighted thing's parent. The highlight and the state data are each
 * read once at entry, so the decision uses that snapshot.
 */
package app.thinglist.ui2

import app.messages.AddThingClosed
import app.messages.FindParentError
import app.state.showError
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.flow.update

suspend fun thingListBackAction(thingListViewModel: ThingListViewModel) {
  val highlightedId = thingListViewModel.highlightedThingId.value
  val data = thingListViewModel.uiState.value.data
  // Order matters: if the tag view and the search bar are both active, this press only clears the
  // selected tags.
  when {
    data.viewMode is TagsViewMode -> {
      thingListViewModel.clearSelectedTags()
    }

    data.itemsSelectedMode -> {
      thingListViewModel.refreshThings()
    }

    data.isSearchbarActive -> {
      thingListViewModel.onSearchbarActiveChange(false)
    }

    data.showAddThing -> {
      thingListViewModel.onShowAddThing(false)
    }

    else -> {
      // Move the highlight up to the parent of the highlighted thing
      if (highlightedId != null) {
        val result = thingListViewModel.thingsRepository.findParentId(highlightedId)
        result.onSuccess { previousId ->
          thingListViewModel.highlightedThingId.update {
            previousId
          }
        }
        // A failed parent lookup leaves the highlight unchanged and shows an error instead.
        if (result.exceptionOrNull() != null) {
          thingListViewModel.uiState.showError(FindParentError, false)
        }
      }
    }
  }
}
