package app.thinglist.ui3

import androidx.lifecycle.viewModelScope
import app.messages.ListMessage
import app.messages.PersistentMessage
import app.thinglist.ThingListFilter
import app.thinglist.ui2.processSelection
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.ErrorMessage

/**
 * The state that only the first commit's list screen (ThingListScreens.kt) keeps beside the list's
 * view model: its ordering of the list, the quick filters, whether the list is scrolled, and the
 * things it is asked to open. The view model makes it on first use ([ThingListViewModel.screens]).
 */
class ThingListScreensModel(private val viewModel: ThingListViewModel) {
    /**
     * A getter, so every flow below runs in the view model's scope and stops when the view model
     * is cleared.
     */
    private val scope get() = viewModel.viewModelScope

    /**
     * The default filter leaves the view model's order as it is; the screen changes it through
     * this flow, and each change re-sorts the list.
     */
    val filterState = MutableStateFlow(ThingListFilter())

    /** Whether the list is scrolled away from its top, as the screen last reported it. */
    val listScrolled = MutableStateFlow(false)

    /** Ids of things to open in their own screen, as a shared link or a scan asks for one. */
    val openThingEvents = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    /** The list's things in the order [filterState] asks for. */
    val thingsFilteredInfo: StateFlow<ThingsFilteredInfo> =
        combine(viewModel.filteredInfoFlow, filterState) { info, filter ->
            var things = info.filteredThings
            // Only sortOrder 1 sorts by name, ignoring case ("apple" before "Box"); any other
            // value keeps the order the view model gave.
            if (filter.sortOrder == 1) things = things.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            // This sort is stable and runs after the name sort, so containers come first and each
            // group keeps its name order. Since true sorts above false when descending, containers
            // come first.
            if (filter.containersFirst) things = things.sortedByDescending { it.isStorage }
            // Only the things are replaced; every other field of info is kept.
            info.copy(filteredThings = things)
        }.stateIn(scope, SharingStarted.Eagerly, ThingsFilteredInfo())

    /** The names of the things the search finds, offered under the search bar. */
    val searchSuggestions: StateFlow<List<String>> =
        viewModel.searchResultsFlow.map { found -> found.map { it.name }.distinct() }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** The names of the tags the shown things carry, each a chip that filters by it. */
    val quickFilters: StateFlow<List<String>> =
        viewModel.filteredInfoFlow.map { info ->
            info.filteredThings.flatMap { thing -> thing.tags.map { it.name } }.distinct().sortedBy { it.lowercase() }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * The texts of the list's messages, each once: a message leaves the state as it is handed on,
     * unless it is meant to stay.
     */
    val snackbarMessages: Flow<Int> = flow {
        // Every state collected is walked in full. A PersistentMessage is never marked shown, so
        // it is emitted again with each new state. Any other message is marked shown before it is
        // emitted, even if it carries no text and so emits nothing.
        viewModel.uiStateFlow.collect { state ->
            for (message in state.userMessages) {
                if (message !is PersistentMessage) viewModel.onMessageShown(message)
                (message as? ListMessage)?.textRes?.let { emit(it) }
            }
        }
    }

    /** One signal each time another container opens, so the list starts again at its top. */
    val scrollToTopEvents: Flow<Unit> = viewModel.highlightedThingIdFlow.drop(1).distinctUntilChanged().map { }

    /** The list's errors, each once. */
    val events: Flow<ErrorMessage> = flow {
        // Each collected state's errors are emitted in the order the state holds them.
        viewModel.uiStateFlow.collect { state -> state.errorMessages.forEach { emit(it) } }
    }

    /** A tap on a quick filter: the list shows the things with a tag of that name, or all again. */
    fun onQuickFilterClick(name: String) {
        // Only tags on the things shown now are matched. Tags that share a name give several ids;
        // a name no shown thing carries gives none.
        val ids = viewModel.filteredInfoFlow.value.filteredThings
            .flatMap { it.tags }.filter { it.name == name }.map { it.id }.toSet()
        // The tap toggles the tags: if all ids are already selected they are removed, otherwise
        // all are added. With no ids, containsAll is true and nothing changes.
        viewModel.selectedTagIds.update { current -> if (current.containsAll(ids)) current - ids else current + ids }
    }

    /** Deletes the things [ids] and leaves selection mode. */
    fun delete(ids: List<Long>): Job = scope.launch(viewModel.dispatcher) {
        // A failed delete goes to handleError; the selection is cleared either way.
        viewModel.thingsRepository.deleteThings(ids).onFailure { viewModel.handleError(it) }
        viewModel.clearSelection()
    }

    /** The selected things carry exactly the tags [tagIds] afterwards. */
    fun replaceTags(tagIds: Set<Long>): Job = scope.launch(viewModel.dispatcher) {
        // The selection is read once, when the loop starts, and null ids are skipped. A failure is
        // reported for that thing only, and the loop goes on.
        for (id in viewModel.selectedThingIds.value.filterNotNull()) {
            viewModel.thingTagRepository.replaceTagsForThing(id, tagIds.toList()).onFailure { viewModel.handleError(it) }
        }
        // The selection is cleared after every thing has been tried, even if some failed.
        viewModel.clearSelection()
    }

    /** Adds the tags [tagIds] to every selected thing. */
    fun addTags(tagIds: Set<Long>): Job = scope.launch(viewModel.dispatcher) { processSelection(viewModel, tagIds) }
}
