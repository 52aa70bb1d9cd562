package app.thinglist

import androidx.compose.ui.unit.dp

/** Sizes of the thing list's path bar: its height, its vertical padding and the path's inset. */
object ThingListDimens {
    /**
     * 48dp matches the common minimum touch-target height, so the path buttons stay easy to hit.
     */
    val barHeight = 48.dp
    val verticalPadding = 4.dp
    val startPadding = 4.dp
}
