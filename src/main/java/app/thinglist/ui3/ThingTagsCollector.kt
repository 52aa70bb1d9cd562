package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import androidx.compose.runtime.MutableState
import tags.Tag

/**
 * Writes its results into the two states it is given rather than returning them, so callers
 * observe the list and the empty flag.
 * A tap on one of the item's tag chips goes to [navigateToTag], which opens what the tag leads
 * to (the caller decides, e.g. the list filtered by that tag).
 */
class ThingTagsCollector(
    private val navigateToTag: (Tag) -> Unit,
    private val item: ThingItem,
    private val tagsState: MutableState<List<Any>>,
    private val emptyState: MutableState<Boolean>
) {

    // Rebuilds the sections shown for the item and records whether there are none.
    fun collect() {
        val items = mutableListOf<Any>()
        val barcode = item.barcode
        if (barcode != null) {
            items += BarcodeItem(barcode)
        }
        // A TagsItem is added only when there is at least one tag, so an empty section is never
        // shown.
        if (item.tags.isNotEmpty()) {
            val extra = item.tags
            items += TagsItem(
                tags = extra,
                onTagClick = { tag -> navigateToTag(tag) }
            )
        }
        tagsState.value = items
        // Set after the list, from the stored value, so the flag always matches the list just
        // written.
        emptyState.value = tagsState.value.isEmpty()
    }
}
