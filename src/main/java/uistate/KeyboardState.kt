package uistate

import app.thinglist.ui2.FilterState

/**
 * The add bar's name for the list's [FilterState], which ThingListAddBarContent hands on to it:
 * whether things carry their barcodes, and with them whether the bar shows its barcode field.
 */
typealias KeyboardState = FilterState

/** Whether the add bar shows its barcode field: while things carry their barcodes. */
val KeyboardState.isVisible: Boolean get() = includeBarcode
