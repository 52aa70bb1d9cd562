package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import app.ui.compose.ItemAction
import app.ui.compose.ClickAction
import app.ui.compose.ComposableFunction

@Composable
fun ThingListSearchContent(
    query: String,
    items: List<ThingItem>,
    horizontalPadding: Dp,
    topPadding: Dp,
    active: Boolean,
    onSearchbarActiveChanged: ItemAction,
    onQueryChanged: ItemAction,
    onItemClick: ItemAction,
    onProfileClick: ClickAction,
    modifier: Modifier,
    placeholderText: String,
    content: ComposableFunction,
) {
    // A straight pass-through to SearchBar; the order of arguments must match its parameters, as
    // several share types and would not be caught if swapped.
    SearchBar(
        query,
        items,
        horizontalPadding,
        topPadding,
        active,
        onSearchbarActiveChanged,
        onQueryChanged,
        onItemClick,
        onProfileClick,
        modifier,
        placeholderText,
        content,
    )
}
