package app.ui3

import androidx.lifecycle.LifecycleOwner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview

import com.google.common.util.concurrent.ListenableFuture

import androidx.camera.lifecycle.ProcessCameraProvider

import androidx.camera.view.PreviewView

import android.util.Log

import androidx.compose.runtime.MutableState

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector

import java.util.concurrent.ExecutorService

/**
 * Binds the scanner's preview, still capture and barcode analysis to the back camera once the
 * provider future is done, and keeps the bound camera in [cameraState].
 */
class CameraBindTask(
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val executor: ExecutorService,
    val barcodeCallback: (Any?) -> Any?,
    val cameraState: MutableState<Camera?>
) : Runnable {

    /**
     * Blocks on the provider future, so run this off the main thread, or only after the future has
     * completed.
     */
    override fun run() {
        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.getSurfaceProvider())

        val imageCapture = ImageCapture.Builder().build()

        val imageAnalysis = ImageAnalysis.Builder().build()
        // Analysis results reach barcodeCallback through the analyzer, as a list of the codes of
        // one frame, never an empty one.
        val analyzer = BarcodeAnalyzer(barcodeCallback)
        imageAnalysis.setAnalyzer(executor, analyzer)

        val selector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Clears earlier bindings so rebinding the same use cases does not fail.
            cameraProvider.unbindAll()
            cameraState.value = cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture, imageAnalysis)
            cameraState.value?.cameraControl?.cancelFocusAndMetering()
        } catch (e: Exception) {
            // Binding failures are logged only; the camera state keeps its previous value when
            // bindToLifecycle throws.
            Log.e("DEBUG", "Use case binding failed", e)
        }
    }
}
