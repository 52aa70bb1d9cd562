package app.thinglist

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.veldenex.homeorganizer.presentation.thinglist.PathItem

/**
 * The thing list's path bar: a home button ([onHome]) then one button per storage of [pathList],
 * from the top one down; a click on one goes to [onPathClick].
 */
@Composable
fun PathNavigation(
    pathList: List<PathItem>,
    modifier: Modifier,
    onHome: () -> Unit,
    onPathClick: (PathItem) -> Unit,
) {
    val state = rememberLazyListState()
    // The deepest storage stays in sight as the path grows (the home button is item 0).
    LaunchedEffect(pathList) {
        // Index pathList.size is the last storage, counting home first. For example, three
        // storages scroll to index 3. An empty path leaves the row where it is.
        if (pathList.isNotEmpty()) state.scrollToItem(pathList.size)
    }
    LazyRow(modifier = modifier, state = state, verticalAlignment = Alignment.CenterVertically) {
        item {
            IconButton(onClick = onHome) {
                Icon(Icons.Filled.Home, contentDescription = null)
            }
        }
        // Keying by id keeps each button with its storage as the path changes. Ids must not repeat
        // within one path, or the LazyRow fails.
        items(pathList, key = { it.id }) { item ->
            TextButton(onClick = { onPathClick(item) }) {
                // One line keeps a long storage name from making the bar taller.
                Text(item.name, maxLines = 1)
            }
        }
    }
}
