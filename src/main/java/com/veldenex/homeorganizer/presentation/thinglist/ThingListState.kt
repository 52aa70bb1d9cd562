package com.veldenex.homeorganizer.presentation.thinglist

/**
 * The optional fields the list works with, as the fields configuration sets them: whether things
 * show (and search matches) their barcodes, and whether tags are on.
 */
data class ThingListState(
    val searchEnabled: Boolean = false,
    val tagsEnabled: Boolean = false,
)
