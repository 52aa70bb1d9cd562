/*
 * Jumps a lazy list, without animation, to the index of the last entry in items, and does nothing
 * when items is empty.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyListState
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

suspend fun ScrollToLastItem(items: List<ThingItem>, scrollState: LazyListState) {
    if (items.isNotEmpty()) {
        scrollState.scrollToItem(items.lastIndex)
    }
}
