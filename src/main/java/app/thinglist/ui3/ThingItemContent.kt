/*
 * Wraps the app.util ThingItem composable with the same callbacks, passing this function's enabled
 * flag as that composable's expanded argument.
 */
package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.thinglist.ui2.ViewMode
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

@Composable
fun ThingItemContent(
    item: ThingItem,
    selected: Boolean,
    viewMode: ViewMode,
    modifier: Modifier,
    enabled: Boolean,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit,
    onImageClick: () -> Unit,
    onImageLongClick: () -> Unit,
) {
    // The fully qualified name selects app.util's ThingItem composable rather than the imported
    // ThingItem type.
    app.util.ThingItem(
        item = item,
        selected = selected,
        viewMode = viewMode,
        modifier = modifier,
        expanded = enabled,
        onItemClick = onItemClick,
        onItemLongClick = onItemLongClick,
        onImageClick = onImageClick,
        onImageLongClick = onImageLongClick,
    )
}
