/*
 * Defines the item composables for the list's horizontal chip rows: an action chip built from a
 * ChipItem's icon, label and colours, and a removable tag chip for an active tag filter. Both use
 * animateItem so they animate as rows change, and each passes its own item back to the click
 * callback.
 */
package app.thinglist.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import components.ActionChip
import tags.Tag
import thingmodel.TagChipMode
import widgets.TagChip

/**
 * The click passes the whole ChipItem back, not just a label.
 */
@Composable
fun LazyItemScope.ChipRowItem(chip: ChipItem, onClick: (ChipItem) -> Unit) {
    ActionChip(
        Modifier.padding(horizontal = 2.dp).animateItem(),
        ImageVector.vectorResource(id = chip.iconRes),
        stringResource(chip.labelRes),
        chip.containerColor(),
        chip.contentColor(),
        chip.iconColor(),
        { onClick(chip) },
    )
}

/**
 * Closing the chip reports which tag to drop from the filter.
 */
@Composable
fun LazyItemScope.FilteredTagItem(tag: Tag, onCloseTagFilter: (Tag) -> Unit) {
    TagChip(
        tag,
        Modifier.animateItem(),
        true,
        TagChipMode.Removable,
        { onCloseTagFilter(tag) },
    )
}
