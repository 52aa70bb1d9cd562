package app.thinglist.ui3

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the thing list's hint card (its padding, its icon and the line height of its text). */
object ThingListDimens {
    /**
     * All sizes here are in dp except the text line height, which is in sp so it follows the font
     * scale.
     */
    val cardPadding = 12.dp
    val iconSize = 40.dp
    val iconPadding = 8.dp
    val iconSpacing = 8.dp
    val cardTextLineHeight = 16.sp
}
