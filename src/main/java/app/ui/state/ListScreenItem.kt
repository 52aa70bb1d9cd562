package app.ui.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.thinglist.ui3.ThingItemComposable
import app.ui.actions.ItemActions
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A list of things as a list screen shows it: its [items] and the ids of those selected. */
data class ListScreenState(
    val items: List<ThingItem>,
    val selectedIds: Set<Long> = emptySet(),
)

/**
 * One thing of a list screen, selected while its id is in [state]'s selection. With no [actions]
 * the row does nothing; opening a storage thing also brings the list back to its top (through
 * [scope] and [listState]), where the container's contents start.
 */
@Composable
fun ListScreenItem(
    entry: ThingItem,
    state: ListScreenState,
    scope: CoroutineScope,
    actions: ItemActions?,
    listState: LazyListState,
) {
    /**
     * With null [actions] every gesture does nothing. For a storage thing, the scroll to the top
     * runs after the click callback in its own coroutine, so the opened contents start at the top.
     */
    ThingItemComposable(
        entry,
        entry.id in state.selectedIds,
        Modifier,
        onItemClick = {
            actions?.onItemClick?.invoke(entry)
            if (actions != null && entry.isStorage) scope.launch { listState.scrollToItem(0) }
        },
        onItemLongClick = { actions?.onItemLongClick?.invoke(entry) },
        onExpandImageClick = { actions?.onExpandImageClick?.invoke(entry) },
        onCameraClicked = { actions?.onCameraClicked?.invoke(entry) },
        onGalleryClicked = { actions?.onGalleryClicked?.invoke(entry) },
    )
}
