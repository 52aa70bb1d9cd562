/*
 * Renders a fixed-height horizontal bar with a home icon button followed by one text button per
 * item, labelled with the item's toString(). Clicks go to onHomeClicked or to onItemSelected with
 * that item. The bar keeps its own list state and re-runs a scroll to the end whenever the items
 * list changes.
 */
package app.thinglist.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import kotlinx.coroutines.launch

val NavigationBarHeight = 40.dp
val SmallGap = 8.dp
/**
 * ItemGap aliases SmallGap, so both are 8.dp.
 */
val ItemGap = SmallGap
val MediumGap = 12.dp

@Composable
fun ThingNavigationBar(
    items: List<ThingItem>,
    modifier: Modifier = Modifier,
    onHomeClicked: () -> Unit,
    onItemSelected: (ThingItem) -> Unit
) {
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The effect is keyed on items, so it restarts only when the new list is not equal to the
    // previous one. A new list with equal contents does not scroll again.
    LaunchedEffect(items) {
        coroutineScope.launch {
            // The scroll target is items.lastIndex, taken from the items list alone, while row
            // index 0 is the home button.
            ScrollToLastItem(items = items, scrollState = state)
        }
    }

    Box(modifier = modifier.height(NavigationBarHeight)) {
        LazyRow(
            modifier = modifier.fillMaxSize(),
            state = state,
            verticalAlignment = Alignment.CenterVertically
        ) {
            item {
                IconButton(onClick = onHomeClicked) {
                    Icon(imageVector = Icons.Default.Home, contentDescription = null)
                }
            }
            // Each button's lambda captures its own item, so a click reports exactly the item that
            // was tapped.
            items(items) { item ->
                TextButton(onClick = { onItemSelected(item) }) {
                    Text(text = item.toString())
                }
            }
        }
    }
}
