package breadcrumbs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.thinglist.PathItem

/**
 * The path bar above a list of things: a home button, then the open container's ancestors, root
 * first, each after a chevron.
 */
object BreadcrumbsBarView {

    /**
     * [items] are the path's [PathItem]s; [onHomeClicked] leaves every container, [onItemSelected]
     * gets the item tapped.
     */
    @Composable
    fun breadcrumbsBar(
        items: List<*>,
        modifier: Modifier = Modifier,
        onHomeClicked: () -> Any?,
        onItemSelected: (Any?) -> Any?,
    ) {
        // The home button and the path share one row, 4dp apart, so a long path scrolls sideways
        // instead of wrapping.
        LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // A fixed key, so the home button keeps its place and state when the path changes.
            item(key = "home") {
                IconButton(onClick = { onHomeClicked() }) { Icon(painterResource(R.drawable.ic_home), contentDescription = null) }
            }
            // Entries that are not PathItems are dropped. Keys are the item ids, so each id must
            // appear only once in a path; a repeated key makes the lazy row throw.
            items(items.filterIsInstance<PathItem>(), key = { it.id }) { item ->
                Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null)
                // The last item is the open container itself: shown, but not a link.
                TextButton(onClick = { onItemSelected(item) }, enabled = !item.isLastChild) { Text(item.name) }
            }
        }
    }
}
