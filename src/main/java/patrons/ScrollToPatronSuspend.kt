package patrons

import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list so that the item at `index` is shown.
suspend fun ScrollToPatronSuspend(listState: LazyListState, index: Int) {
    // Jumps at once without animation; `index` must be a valid position in the list.
    listState.scrollToItem(index)
}
