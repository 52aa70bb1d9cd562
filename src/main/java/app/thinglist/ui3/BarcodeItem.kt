package app.thinglist.ui3

/**
 * The barcode string is also used as the action item's title.
 */
data class Barcode(
    val barcode: String,
) : ActionItem(
        icon = R.drawable.ic_barcode,
        title = barcode
    )
