/*
 * Screen event that carries a replacement barcode string.
 */
package app.lorririx

internal data class BarcodeChanged(
    val barcode: String
) : ScreenEvent
