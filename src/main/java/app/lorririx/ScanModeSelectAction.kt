/*
 * Maps a scan-mode choice to an event: kind 0 takes the barcode path, and any other kind takes the
 * camera path.
 */
package app.lorririx

class ScanModeSelectAction(
    val onEvent: (Any?) -> Unit,
    val barcodeEnabled: Boolean,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // When barcodeEnabled is true, either kind sends CameraNotAvailable carrying its own
            // ImageSource.
            0 -> onEvent(if (barcodeEnabled) CameraNotAvailable(ImageSource.BARCODE) else MutatingBuilder)
            else -> onEvent(if (barcodeEnabled) CameraNotAvailable(ImageSource.CAMERA) else CameraSelected)
        }
    }
}
