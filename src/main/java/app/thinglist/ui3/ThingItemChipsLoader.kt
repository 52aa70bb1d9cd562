/*
 * Builds the chip entries for one thing item in a coroutine and publishes them through two states
 * owned by the caller. A barcode entry comes first when the item has one, then a single tags entry
 * whose composable lays out every tag as a chip. The coroutine reruns only when the item changes
 * by equality.
 */
package app.thinglist.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.TagsItem
import app.thinglist.ui3.BarcodeItem
import widgets.TagChip
import thingmodel.TagChipMode

@Composable
fun ThingItemChipsLoader(
    item: ThingItem,
    chips: MutableState<List<Any>>,
    chipsEmpty: MutableState<Boolean>,
) {
    LaunchedEffect(item) {
        val items =
            buildList {
                item.barcode?.also {
                    add(BarcodeItem(it))
                }
                // All tags share one TagsItem rather than getting one entry per tag, and its
                // content is a horizontally scrollable row with 8 dp between chips.
                if (item.tags.isNotEmpty()) {
                    add(
                        TagsItem(
                            tags = item.tags,
                            composeForIt = {
                                val scrollState = rememberScrollState()
                                Row(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .horizontalScroll(scrollState),
                                    horizontalArrangement =
                                        Arrangement.spacedBy(
                                            8.dp,
                                        ),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    item.tags.forEach { tag ->
                                        TagChip(tag, Modifier, false, TagChipMode.Plain) {}
                                    }
                                }
                            },
                        ),
                    )
                }
            }
        chips.value = items
        // This is derived from the list just written: a barcode with no tags gives one entry and
        // false, and neither gives an empty list and true.
        chipsEmpty.value = chips.value.isEmpty()
    }
}
