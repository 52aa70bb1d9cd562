package app.ui3

import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Reads the codes in each camera frame with ML Kit's barcode scanner and hands the list of a frame
 * that holds any to [onBarcodes]. A frame is closed once its scan is over, whatever the outcome, so
 * that the camera sends the next one.
 */
class BarcodeAnalyzer(private val onBarcodes: (Any?) -> Any?) : ImageAnalysis.Analyzer {

    /**
     * One scanner client serves every frame for this analyzer's life.
     */
    private val scanner = BarcodeScanning.getClient()

    override fun analyze(image: ImageProxy) {
        // The frame's rotation goes with the bitmap so that the detector reads codes upright.
        // Closing on complete, not on success, also frees a frame whose scan failed.
        scanner.process(InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes ->
                // An empty list is only logged and never forwarded.
                if (barcodes.isNotEmpty()) onBarcodes(barcodes) else Log.d("TAG", "analyze: No barcode Scanned")
            }
            .addOnCompleteListener { image.close() }
    }
}
