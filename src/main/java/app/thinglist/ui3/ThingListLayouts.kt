package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.thinglist.ui2.ViewMode
import app.ui.compose2.ComposableContent
import app.ui.compose2.ItemAction
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/**
 * The list layout under the names its wrapper (ThingListContent2) uses: the single-column
 * ThingListLayout of ThingListComposables2.kt, with the header as the explanation, parentId as the highlighted thing,
 * selectable as the tablet flag, expanded as the selectable one, and spacing (in dp) as the bottom
 * padding.
 */
object ThingListComposables2 {
    /**
     * Changing a parameter name or its meaning here means checking every call in
     * ThingListContent2.
     */
    @Composable
    fun ThingListLayout(
        viewMode: ViewMode,
        lazyListState: LazyListState,
        thingList: List<ThingItem>,
        onItemClick: ItemAction,
        onItemLongClick: ItemAction,
        onImageClick: ItemAction,
        onImageLongClick: ItemAction,
        header: ComposableContent?,
        parentId: Long?,
        selectable: Boolean,
        expanded: Boolean,
        modifier: Modifier,
        spacing: Float,
    ) {
        // This calls the top-level ThingListLayout, not itself. The named arguments, bottomPadding
        // among them, match only that one. For example, a spacing of 176f becomes 176.dp.
        ThingListLayout(
            bottomPadding = spacing.dp,
            modifier = modifier,
            viewMode = viewMode,
            state = lazyListState,
            highlightedThingId = parentId,
            things = thingList,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onImageClick = onImageClick,
            onImageLongClick = onImageLongClick,
            explanation = header,
            isTablet = selectable,
            selectable = expanded,
        )
    }
}
