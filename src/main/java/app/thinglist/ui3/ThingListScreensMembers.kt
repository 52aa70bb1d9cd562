package app.thinglist.ui3

import androidx.lifecycle.viewModelScope
import app.state.updateData
import app.thinglist.ThingListFilter
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.ErrorMessage

// The names the first commit's list screen (ThingListScreens.kt) uses for the list view model's
// members; the state only that screen keeps lives in ThingListViewModel.screens.

val ThingListViewModel.searchText get() = searchQueryFlow
val ThingListViewModel.filterState get() = screens.filterState
val ThingListViewModel.thingsFilteredInfo get() = screens.thingsFilteredInfo
val ThingListViewModel.searchSuggestions get() = screens.searchSuggestions
val ThingListViewModel.tagFilters get() = tagFilterFlow
/** The selected things that the list still shows. */
val ThingListViewModel.things get() = selectedThingsFlow
val ThingListViewModel.quickFilters get() = screens.quickFilters
val ThingListViewModel.snackbarMessages get() = screens.snackbarMessages
val ThingListViewModel.scrollToTopEvents get() = screens.scrollToTopEvents
val ThingListViewModel.events get() = screens.events
val ThingListViewModel.openThingEvents get() = screens.openThingEvents

/** An error has been seen by the screen; it leaves the state. */
fun ThingListViewModel.onEvent(error: ErrorMessage) = onErrorShown(error)

/**
 * This only records the flag; nothing here scrolls the list.
 */
fun ThingListViewModel.onListScrolled(scrolled: Boolean) {
    screens.listScrolled.value = scrolled
}

/**
 * Unlike onSearch, the typed text is passed on untrimmed.
 */
fun ThingListViewModel.onSearchTextChange(text: String) = onSearchQueryChange(text)

/** The search is sent: the list searches for [text]. */
fun ThingListViewModel.onSearch(text: String) = onSearchQueryChange(text.trim())

fun ThingListViewModel.clearSearch() = onSearchQueryChange("")

fun ThingListViewModel.onThingLongClick(id: Long) = selectThing(id)

/**
 * A long click and a toggle both go to selectThing, so they act the same.
 */
fun ThingListViewModel.toggleThingSelection(id: Long) = selectThing(id)

/** Selects every thing the list shows. */
fun ThingListViewModel.selectAll() {
    // The selection is replaced, so a selected thing that the current filter hides is no longer
    // selected.
    selectedThingIds.value = filteredInfoFlow.value.filteredThings.map { it.id }
}

/**
 * A null id deletes nothing and gives no Job.
 */
fun ThingListViewModel.deleteThing(id: Long?): Job? = id?.let { screens.delete(listOf(it)) }

/**
 * Null ids in the selection are skipped.
 */
fun ThingListViewModel.deleteSelected(): Job = screens.delete(selectedThingIds.value.filterNotNull())

fun ThingListViewModel.onFilterSelected(filter: ThingListFilter) {
    // This replaces the whole filter, while onSortOrderChange and onGroupingChange keep the other
    // fields.
    screens.filterState.value = filter
}

fun ThingListViewModel.onSortOrderChange(order: Int) = screens.filterState.update { it.copy(sortOrder = order) }

fun ThingListViewModel.onGroupingChange(containersFirst: Boolean) =
    screens.filterState.update { it.copy(containersFirst = containersFirst) }

/** Back to the plain list: stored order, no tag filter. */
fun ThingListViewModel.resetFilters() {
    // The filter state and the tag selection are kept apart, so both have to be reset.
    screens.filterState.value = ThingListFilter()
    clearSelectedTags()
}

/** The tree folds back to the top level. */
fun ThingListViewModel.collapseAll() = openContainer(null)

/** The open container unfolds in the tree: its ancestors and what it holds. */
fun ThingListViewModel.expandAll() = setViewMode(ViewModeKind.TREE)

/**
 * A list action from the selection bar: 3 waits for the container the selected things move into,
 * 4 deletes them; other values do nothing here.
 */
fun ThingListViewModel.onMenuAction(action: Int) {
    when (action) {
        // The ids are taken and stored before clearSelection runs.
        3 -> {
            val ids = selectedThingIds.value.filterNotNull()
            uiState.update { it.copy(data = it.data.copy(thingIdsToMove = ids)) }
            clearSelection()
        }
        // deleteSelected reads the selection itself, null ids skipped.
        4 -> deleteSelected()
    }
}

/** A code scanned next goes into the container [locationId] as a new thing. */
fun ThingListViewModel.onScanTargetSelected(locationId: Long) {
    // The container is opened first, then the scan origin is set to ADD_BOXES.
    openContainer(locationId)
    uiState.updateData(null) { it.copy(qrOrigin = QrOrigin.ADD_BOXES) }
}

fun ThingListViewModel.onQuickFilterClick(name: String) = screens.onQuickFilterClick(name)

/** The list holds every thing of the open container; reads it once more. */
fun ThingListViewModel.loadMore(): Job = viewModelScope.launch { collectApiError() }

fun ThingListViewModel.onAddTagsConfirmed(tagIds: Set<Long>) = screens.addTags(tagIds)

fun ThingListViewModel.onEditTagsConfirmed(tagIds: Set<Long>) = screens.replaceTags(tagIds)

/** The tags the selected things carry. */
fun ThingListViewModel.selectedTagIds(): Set<Long> = importSelectedTagsIdsFromFilteredThingIds()
