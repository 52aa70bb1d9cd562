/*
 * Builds lazy list content that draws each ThingItem as a row with an alternating background and a
 * remembered click action.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.thinglist.ui3.ThingItemClickAction
import app.thinglist.ui3.ThingItemRow
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

fun thingListItems(
    items: List<ThingItem>,
    onClickItem: (ThingItem) -> Unit,
    onClickItemImage: (ThingItem) -> Unit,
): LazyListScope.() -> Unit = {
    itemsIndexed(items) { index, item ->
        // Rows alternate their background color.
        val background = if (index % 2 == 0) {
            // Index 0, 2, 4 uses onSecondary, and index 1, 3, 5 uses secondaryContainer.
            MaterialTheme.colorScheme.onSecondary
        } else {
            MaterialTheme.colorScheme.secondaryContainer
        }
        // The action is rebuilt only when either callback or the item changes.
        val onClick = remember(onClickItem, onClickItemImage, item) {
            ThingItemClickAction(onClickItem, onClickItemImage, item)
        }
        // Every row gets false, false and an empty list, and a click runs the remembered action.
        ThingItemRow(item, false, false, emptyList(), Modifier.background(background, RectangleShape)) { onClick() }
    }
}
