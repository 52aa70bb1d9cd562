/*
 * Builds the body of the thing list in Compose, choosing between a two-column staggered image grid
 * and a vertical lazy list. ThingListContent is the entry point. It checks the view mode, and for
 * grid modes it puts the optional explanation above a grid filled by StaggeredGridContent. For all
 * other modes it hands off to ThingListLayout, which fills a LazyColumn through
 * ThingListLazyScope. Both paths end with ContentBottomPadding of space below the last item.
 * EmptyState is a separate dimmed row with an icon and the generic empty-list text.
 */
package app.thinglist.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.thinglist.ui2.ImageGridMode
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.ViewMode
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/**
 * Bottom content padding shared by the grid and the list path, so changing it here moves the end
 * of both layouts.
 */
val ContentBottomPadding: Dp = 176.dp

/**
 * Shows a half-transparent row with a 36 dp icon and text centred together, 16 dp apart. The icon
 * has a null content description, so accessibility services treat it as decorative and only the
 * text is read.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .alpha(0.5f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ninjattack),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(
            modifier = Modifier
                .width(16.dp)
        )
        Text(
            text = stringResource(R.string.generic_empty_list),
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Builds a vertical list with 4 dp top padding, 4 dp between entries and a bottom padding chosen
 * by the caller. The explanation, highlight id, selection flag and click callbacks all go
 * unchanged to ThingListLazyScope, which emits the entries. This function only sets up scroll
 * state, modifier and spacing.
 */
@Composable
fun ThingListLayout(
    bottomPadding: Dp,
    modifier: Modifier,
    viewMode: ViewMode,
    state: LazyListState,
    highlightedThingId: Long?,
    things: List<ThingItem>,
    onItemClick: (ThingItem) -> Unit,
    onItemLongClick: (ThingItem) -> Unit,
    onImageClick: (ThingItem) -> Unit,
    onImageLongClick: (ThingItem) -> Unit,
    explanation: (@Composable () -> Unit)?,
    selectable: Boolean,
    isTablet: Boolean
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(top = 4.dp, bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = { ThingListLazyScope(explanation, things, viewMode, selectable, isTablet, onItemClick, onItemLongClick, onImageClick, onImageLongClick, highlightedThingId) },
    )
}

/**
 * state, modifier, highlightedThingId and selectable reach only the list path. The grid path gets
 * none of them and uses fillMaxSize instead of the caller's modifier. For example, a TagsViewMode
 * whose parent is ImageGridMode.INSTANCE takes the grid, while a TagsViewMode with any other
 * parent takes the list.
 */
@Composable
fun ThingListContent(
    bottomPadding: Dp,
    modifier: Modifier,
    viewMode: ViewMode,
    state: LazyListState,
    highlightedThingId: Long?,
    things: List<ThingItem>,
    onItemClick: (ThingItem) -> Unit,
    onItemLongClick: (ThingItem) -> Unit,
    onImageClick: (ThingItem) -> Unit,
    onImageLongClick: (ThingItem) -> Unit,
    explanation: (@Composable () -> Unit)?,
    isTablet: Boolean,
    selectable: Boolean
) {
    // Grid modes, also when wrapped in another mode, use the staggered grid
    if (viewMode == ImageGridMode.INSTANCE || (viewMode as? TagsViewMode)?.parent == ImageGridMode.INSTANCE) {
        // On this path the explanation is drawn in a plain Column above the grid, not inside the
        // lazy content as on the list path.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            explanation?.invoke()
            // Uses two fixed columns with 8 dp gaps in both directions and 8 dp side padding. Item
            // rendering and all four click callbacks come from StaggeredGridContent.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                contentPadding = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = ContentBottomPadding),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = StaggeredGridContent(things, isTablet, onItemClick, onItemLongClick, onImageClick, onImageLongClick)
            )
        }
    } else {
        // The list gets ContentBottomPadding as its bottom padding, so it ends with the same space
        // as the grid.
        ThingListLayout(
            bottomPadding = ContentBottomPadding,
            modifier = modifier,
            viewMode = viewMode,
            state = state,
            highlightedThingId = highlightedThingId,
            things = things,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            onImageClick = onImageClick,
            onImageLongClick = onImageLongClick,
            explanation = explanation,
            selectable = selectable,
            isTablet = isTablet
        )
    }
}
