/*
 * Turns lists of chips and filtered tags into LazyListScope content lambdas for lazy rows, giving
 * each item a stable key.
 */
package app.thinglist.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import tags.Tag

/**
 * Keys come from labelRes, so two chips sharing a label resource would produce duplicate keys,
 * which a lazy list rejects with an exception.
 */
fun chipRowContent(
      chips: List<ChipItem>,
      onClick: (ChipItem) -> Unit,
): LazyListScope.() -> Unit = {
      items(chips, key = { it.labelRes }) { chip ->
            ChipRowItem(chip, onClick)
      }
}

/**
 * Tags are keyed by id, so each id must be unique within the list.
 */
fun filteredTagsRowContent(
      filteredTags: List<Tag>,
      onCloseTagFilter: (Tag) -> Unit,
): LazyListScope.() -> Unit = {
      items(filteredTags, key = { it.id }) { tag ->
            FilteredTagItem(tag, onCloseTagFilter)
      }
}
