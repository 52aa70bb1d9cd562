package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/**
 * What the list shows at one moment: its [things] and the id of the open container
 * ([highlightedId], null at the top level).
 */
data class ThingListUiState(
    val things: List<ThingItem>,
    val highlightedId: Long?,
)
