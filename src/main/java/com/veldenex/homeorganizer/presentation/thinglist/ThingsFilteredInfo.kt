package com.veldenex.homeorganizer.presentation.thinglist

/**
 * Position and selected thing are either both null or both point at the same index.
 */
data class ThingsFilteredInfo(
    val filteredThings: List<ThingItem> = emptyList(),
    val highlightedPosition: Int? = null,
    val selectedThing: ThingItem? = null
)
