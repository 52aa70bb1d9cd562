/*
 * Wraps a barcode string as an action item with the barcode icon.
 */
package app.thinglist.ui3

import com.veldenex.homeorganizer.R

data class BarcodeItem(
    val barcode: String,
) : ActionItem(
        R.drawable.ic_barcode,
        barcode
    )
