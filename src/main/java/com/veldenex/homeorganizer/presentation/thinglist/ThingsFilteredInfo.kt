package com.veldenex.homeorganizer.presentation.thinglist

/**
 * The things the list shows, the position of the highlighted one among them (null when none is
 * shown), and the item of the open container (null at the top level).
 */
data class ThingsFilteredInfo(
    val filteredThings: List<ThingItem> = emptyList(),
    val highlightedPosition: Int? = null,
    val currentThingItem: ThingItem? = null
)
