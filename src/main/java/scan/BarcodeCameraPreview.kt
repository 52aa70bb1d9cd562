package scan

import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ui3.CameraBindTask
import java.util.concurrent.Executors

/**
 * The back camera's preview, bound to [lifecycleOwner], as the scanner screen shows it: each
 * frame's barcodes go to [onBarcodes] (none when it is null), and the flashlight is on while
 * [torchOn].
 */
@Composable
fun BarcodeCameraPreview(
    lifecycleOwner: LifecycleOwner,
    onBarcodes: ((Any?) -> Any?)?,
    modifier: Modifier,
    torchOn: Boolean,
) {
    // Null until the bind task hands over the bound camera; kept across recompositions.
    val camera = remember { mutableStateOf<Camera?>(null) }
    // Once the camera is bound, and again on each change of the switch.
    LaunchedEffect(camera.value, torchOn) {
        // Nothing happens while no camera is bound; the effect runs again once it is.
        camera.value?.cameraControl?.enableTorch(torchOn)
    }
    // A null handler becomes one that ignores every frame, so the view always has a handler.
    BarcodePreviewView(lifecycleOwner, onBarcodes ?: { null }, camera, modifier)
}

/**
 * The back camera's preview view, bound to [lifecycleOwner] once the camera provider is ready:
 * each frame's barcodes go to [onBarcodes], and [camera] receives the bound camera.
 */
@Composable
fun BarcodePreviewView(
    lifecycleOwner: LifecycleOwner,
    onBarcodes: (Any?) -> Any?,
    camera: MutableState<Camera?>,
    modifier: Modifier,
) {
    // factory runs once, when the view is created, so recompositions don't bind the camera again.
    AndroidView(
        factory = { context ->
            val previewView = PreviewView(context)
            previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            // The frames are analysed on a thread of their own; the binding runs on the main
            // thread once the provider is ready.
            cameraProviderFuture.addListener(
                CameraBindTask(cameraProviderFuture, lifecycleOwner, previewView, Executors.newSingleThreadExecutor(), onBarcodes, camera),
                ContextCompat.getMainExecutor(context)
            )
            previewView
        },
        modifier = modifier,
    )
}
