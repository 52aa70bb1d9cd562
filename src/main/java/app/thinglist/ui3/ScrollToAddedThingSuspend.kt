/*
 * Scrolls a lazy list to where a newly added thing should appear, then calls the completion
 * callback. run suspends on animateScrollToItem, so it must be called from a coroutine, and the
 * callback always fires after any scroll, including when no scroll happens.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyListState
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import app.ui2.AddItemType

class ScrollToAddedThingSuspend(
    private val listState: LazyListState,
    private val state: UiState<*>,
    private val info: ThingsFilteredInfo,
    private val onDone: () -> Unit,
) {

    suspend fun run() {
        // With an empty list nothing scrolls, but onDone still runs.
        val totalItemsCount = listState.layoutInfo.totalItemsCount
        if (totalItemsCount > 0) {
            val data = state.data as ThingListData
            // When an existing thing is being edited, the list is left where it is.
            if (data.thingToEdit == null) {
                if (data.addItemType == AddItemType.Storage) {
                    // Storages come first: scroll to the last one before the first non-storage thing
                    val firstNonStorage = info.filteredThings.indexOfFirst { !it.isStorage }
                    // Example: storages at indices 0 to 2 and the first non-storage at 3 scrolls
                    // to item 2. A result of 0 (no storages first) or -1 (no non-storage things)
                    // skips the scroll. filteredThings indices are used directly as list item
                    // indices.
                    if (firstNonStorage > 0) {
                        listState.animateScrollToItem(firstNonStorage - 1)
                    }
                } else {
                    // Other item types go to the end, e.g. 10 items scroll to index 9.
                    listState.animateScrollToItem(totalItemsCount - 1)
                }
            }
        }
        // Called only after the animated scroll finishes, so the add happens once the list has
        // settled.
        onDone()
    }
}
