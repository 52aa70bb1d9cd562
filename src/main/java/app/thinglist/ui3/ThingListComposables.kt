/*
 * Puts together the searchable thing list: a wrapper around the Material 3 SearchBar, the filtered
 * result list it shows when expanded, and the trailing clear/content slot. Query text and the
 * active flag are hoisted to the caller and flow back in as parameters. Each edit or toggle goes
 * out through onQueryChanged and onSearchbarActiveChanged. Items are filtered on every
 * recomposition against the current query. Picking a result resets the search before the click is
 * forwarded.
 */
package app.thinglist.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util.iconEnterTransition
import app.util.iconExitTransition
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/**
 * Shared size used for the profile icon and image in SearchBarContent.
 */
val ListSpacing = 42.dp //in Dp

@Composable
fun ThingList(
    items: List<ThingItem>,
    onItemClick: (ThingItem) -> Unit,
    onItemLongClick: (ThingItem)->Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Rows are never shown as selected. Tapping the image does the same as tapping the row,
        // and a long press on the image does the same as a long press on the row.
        items(items) { item ->
            ThingItemView(
                item = item,
                selected = false,
                onItemClick = { onItemClick(item) },
                onItemLongClick = { onItemLongClick(item) },
                onImageClick = { onItemClick(item) },
                onImageLongClick = { onItemLongClick(item) },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun SearchBar(
    query: String,
    items: List<ThingItem>,
    horizontalPadding: Dp,
    cornerRadius: Dp,
    searchbarActive: Boolean,
    onSearchbarActiveChanged: (Boolean)->Unit,
    onQueryChanged: (String) -> Unit,
    onItemClick: (ThingItem)->Unit,
    onProfileClick: ()->Unit,
    modifier: Modifier,
    profilePictureUrl: String? = null,
    content:  @Composable () -> Unit,
)
{
    // Collapsed, the bar keeps 8 dp below it. Expanded, the bottom padding drops to 0 so the
    // results panel sits flush.
    SearchBar(
        query = query,
        onQueryChange = onQueryChanged,
        onSearch = {},
        active = searchbarActive,
        onActiveChange = { onSearchbarActiveChanged(it) },
        modifier = modifier.padding(
            start = horizontalPadding,
            end = horizontalPadding,
            bottom = if (searchbarActive) 0.dp else 8.dp
        ),
        placeholder = { Text("Search") },
        leadingIcon = {
            SearchBarContent(
                searchbarActive,
                onSearchbarActiveChanged,
                onQueryChanged,
                profilePictureUrl,
                onProfileClick
            )
        },
        trailingIcon = {
            SearchHints(searchbarActive, query, onQueryChanged, content)
        },
        shape = RoundedCornerShape(cornerRadius),
        colors = SearchBarDefaults.colors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        // The filter is a case-insensitive substring match, so "cup" matches "Coffee Cup". An
        // empty query matches every item, so all items are listed. Long presses on results are
        // ignored.
        ThingList(
            items.filter { it.name.contains(query, ignoreCase = true) },
            { item ->
                onQueryChanged("")
                // The query is cleared and the bar collapsed before onItemClick runs, so the
                // handler sees search already closed.
                onSearchbarActiveChanged(false)
                onItemClick(item)
            },
            {}
        )
    }
}

// Clear button while searching with a non-blank query, the given content while inactive
@Composable fun SearchHints(
    active: Boolean,
    text: String,
    onClick: (String)-> Unit,
    content: @Composable () -> Unit
){
    // isBlank hides the clear button for a query of only spaces such as "  ", not just for an
    // empty one. The button only sets the query to "", leaving search open.
    AnimatedVisibility(
        visible = active && !text.isBlank(),
        enter = iconEnterTransition,
        exit = iconExitTransition
    ) {
        IconButton(onClick = { onClick("") }) {
            Icon(Icons.Filled.Clear, contentDescription = null)
        }
    }
    // The caller's content appears only while collapsed. The clear button needs search to be
    // active, so the two are never visible together. While active with a blank query, neither is
    // shown.
    AnimatedVisibility(
        visible = !active,
        enter = iconEnterTransition,
        exit = iconExitTransition
    ) {
        content()
    }
}
