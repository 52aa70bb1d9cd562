package app.thinglist.ui2

/**
 * What the list filters pass on to each item they build: whether an item carries its barcode.
 */
data class FilterState(
    val includeBarcode: Boolean = false,
)
