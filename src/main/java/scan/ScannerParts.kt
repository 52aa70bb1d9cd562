package scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashlightOff
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.veldenex.homeorganizer.R

/**
 * The scanner's camera: the preview bound to [lifecycleOwner], each frame's barcodes handed to
 * [onResult], the flashlight on while [torchOn], and a close button that runs [onClose].
 */
@Composable
fun ScannerCamera(lifecycleOwner: LifecycleOwner, onResult: (Any?) -> Unit, onClose: () -> Unit, modifier: Modifier, torchOn: Boolean) {
    // Children are drawn in order, so the close button lies over the preview.
    Box(modifier) {
        // The preview fills the box; each frame's barcodes are handed straight to onResult.
        BarcodeCameraPreview(lifecycleOwner, { onResult(it) }, Modifier.fillMaxSize(), torchOn)
        // Placed at the box's top start, inset by 8dp, over the camera image.
        IconButton(onClick = onClose, modifier = Modifier.padding(8.dp)) {
            Icon(Icons.Filled.Close, stringResource(R.string.scan_close), tint = Color.White)
        }
    }
}

/**
 * The scanner's controls over [content]: a close button that runs [onDismiss] and a flashlight
 * switch that runs [onClickFlashlight], showing whether the light is [flashlightOn].
 */
@Composable
fun ScannerOverlay(onDismiss: () -> Unit, onClickFlashlight: () -> Unit, modifier: Modifier, flashlightOn: Boolean, content: @Composable () -> Unit) {
    // Overlay layout: the content fills the box and the controls are drawn over it.
    Box(modifier) {
        // Drawn first, so the row of buttons below stays on top and takes the taps.
        content()
        // SpaceBetween puts the close button at the start and the flashlight switch at the end.
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, stringResource(R.string.scan_close), tint = Color.White)
            }
            // The icon and label name what a tap does: the off icon while the light is on.
            IconButton(onClick = onClickFlashlight) {
                Icon(
                    if (flashlightOn) Icons.Filled.FlashlightOff else Icons.Filled.FlashlightOn,
                    stringResource(if (flashlightOn) R.string.scan_flashlight_off else R.string.scan_flashlight_on),
                    tint = Color.White
                )
            }
        }
    }
}
