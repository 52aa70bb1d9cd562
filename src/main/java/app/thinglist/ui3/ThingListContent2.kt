/*
 * Serves as the entry point for showing a list of things. It forwards every argument unchanged to
 * ThingListComposables2.ThingListLayout. It also supplies defaults: an empty Modifier, a
 * remembered LazyListState and zero spacing.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.thinglist.ui2.ViewMode
import app.ui.compose2.ItemAction
import app.ui.compose2.ComposableContent
import app.thinglist.ui3.ThingListComposables2

@Composable
fun ThingListContent2(
    header: ComposableContent?, // Nullable header composable
    thingList: List<ThingItem>,
    viewMode: ViewMode,
    selectable: Boolean,
    expanded: Boolean,
    onItemClick: ItemAction,
    onItemLongClick: ItemAction,
    onImageClick: ItemAction,
    onImageLongClick: ItemAction,
    parentId: Long?,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    spacing: Float = 0f,
) {
    // The default lazyListState is created through remember, so the scroll position is kept across
    // recompositions of this call. Pass in a hoisted state when the caller needs to read or drive
    // scrolling.
    ThingListComposables2.ThingListLayout(
        viewMode = viewMode,
        lazyListState = lazyListState,
        thingList = thingList,
        onItemClick = onItemClick,
        onItemLongClick = onItemLongClick,
        onImageClick = onImageClick,
        onImageLongClick = onImageLongClick,
        header = header,
        parentId = parentId,
        selectable = selectable,
        expanded = expanded,
        modifier = modifier,
        spacing = spacing,
    )
}
