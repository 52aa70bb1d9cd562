package app.thinglist.ui2

/**
 * What the list filters pass on to each item they build: whether an item carries its barcode, and
 * whether search also finds a thing by its exact barcode.
 */
data class FilterState(
    val includeBarcode: Boolean = false,
    val matchBarcode: Boolean = false,
)
