package scan

import androidx.camera.core.Camera
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashlightOff
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.fragment.findNavController
import app.ui3.FlashlightEffectFactory
import com.google.mlkit.vision.barcode.common.Barcode
import com.veldenex.homeorganizer.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The scanner screen: the back camera's preview over the whole screen, with a close button and a
 * flashlight switch above it. The first code read is set as the fragment result "TAG_BARCODE",
 * under [barcodeKey], for the screen that opened the scanner, and the scanner goes back to it.
 */
@Composable
fun ScanScreenContent(barcodeKey: String) {
    // The ComposeView is the scanner fragment's root view.
    val fragment = LocalView.current.findFragment<Fragment>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Filled by the preview view with the bound camera, which the flashlight effect switches.
    val camera = remember { mutableStateOf<Camera?>(null) }
    val flashlightState = remember { mutableStateOf(false) }
    val flashlightOn = flashlightState.value
    // Keyed on flashlightOn, so each switch disposes the effect and runs it again.
    DisposableEffect(flashlightOn, effect = FlashlightEffectFactory(flashlightOn, camera, flashlightState))

    // Only the first code with a value is handed back; an empty value skips the result and the
    // navigation. Frames analysed before the scanner has left give no second result.
    val handedBack = remember { AtomicBoolean(false) }
    // Called for each analysed frame with its list of barcodes. The flag is taken only once a
    // value exists, so frames without a readable code don't use it up.
    val onBarcodes: (Any?) -> Any? = { barcodes ->
        @Suppress("UNCHECKED_CAST")
        (barcodes as List<Barcode>).firstOrNull()?.rawValue?.takeIf { handedBack.compareAndSet(false, true) }?.let { value ->
            fragment.setFragmentResult("TAG_BARCODE", bundleOf(barcodeKey to value))
            // The result is set before leaving, so the opening screen finds it when it is shown
            // again.
            fragment.findNavController().navigateUp()
        }
    }

    // Preview first, so the buttons and the hint are drawn over it.
    Box(Modifier.fillMaxSize()) {
        BarcodePreviewView(lifecycleOwner, onBarcodes, camera, Modifier.fillMaxSize())
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Closing leaves without setting any result.
            IconButton(onClick = { fragment.findNavController().popBackStack() }) {
                Icon(Icons.Filled.Close, stringResource(R.string.scan_close), tint = Color.White)
            }
            // The icon and its label show what a tap does: the off icon while the light is on.
            IconButton(onClick = { flashlightState.value = !flashlightOn }) {
                Icon(
                    if (flashlightOn) Icons.Filled.FlashlightOff else Icons.Filled.FlashlightOn,
                    stringResource(if (flashlightOn) R.string.scan_flashlight_off else R.string.scan_flashlight_on),
                    tint = Color.White
                )
            }
        }
        Text(
            stringResource(R.string.scan_hint),
            modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp),
            color = Color.White
        )
    }
}
