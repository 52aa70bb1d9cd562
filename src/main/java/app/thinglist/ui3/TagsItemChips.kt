package app.thinglist.ui3

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tags.Tag
import thingmodel.TagChipMode
import widgets.TagChip

/**
 * A [TagsItem] whose chips can be tapped: the same scrolling row of tag chips that
 * ThingItemChipsLoader builds, with a tap on a chip passing its tag to [onTagClick].
 */
fun TagsItem(tags: List<Tag>, onTagClick: (Tag) -> Unit): TagsItem =
    TagsItem(tags = tags, composeForIt = { TagChipsRow(tags, onTagClick) })

/**
 * The row scrolls sideways, so many tags stay on one line instead of wrapping. Chips sit 8dp
 * apart.
 */
@Composable
private fun TagChipsRow(tags: List<Tag>, onTagClick: (Tag) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each tap passes the chip's own tag. An empty tags list gives an empty row.
        tags.forEach { tag ->
            TagChip(tag, Modifier, false, TagChipMode.Plain) { onTagClick(tag) }
        }
    }
}
