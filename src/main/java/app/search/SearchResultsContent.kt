package app.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.thinglist.ui3.ThingItemView
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/**
 * The search bar's results: one row per found thing of [results]; a click on the row goes to
 * [onItemAction], a long click to [onItemSecondaryAction] and a click on its picture to
 * [onItemExtraAction]. [kind] is the variant number its callers pass (only this one exists).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SearchResultsContent(
    results: List<*>,
    onItemAction: Function1<*, *>,
    onItemSecondaryAction: Function1<*, *>,
    onItemExtraAction: Function1<*, *>,
    kind: Int,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    LazyColumn(Modifier.fillMaxWidth()) {
        // Entries that are not ThingItem are skipped. The casts below are unchecked: a callback
        // taking another type throws ClassCastException only when clicked. A long click on the
        // picture does the same as one on the row.
        items(results.filterIsInstance<ThingItem>()) { item ->
            ThingItemView(
                item = item,
                selected = false,
                onItemClick = { (onItemAction as (ThingItem) -> Unit)(item) },
                onItemLongClick = { (onItemSecondaryAction as (ThingItem) -> Unit)(item) },
                onImageClick = { (onItemExtraAction as (ThingItem) -> Unit)(item) },
                onImageLongClick = { (onItemSecondaryAction as (ThingItem) -> Unit)(item) },
            )
        }
    }
}
