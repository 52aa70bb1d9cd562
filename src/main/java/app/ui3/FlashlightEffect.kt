package app.ui3

import androidx.camera.core.Camera
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * The scanner's flashlight effect. Made when the effect runs, it lights or puts out the torch of the
 * bound camera as [enabled] says; with no camera bound yet, a flashlight switched on falls back to
 * off in [flashlightState]. Disposed (the switch changes or the screen goes), it puts out the torch
 * it lit.
 */
class FlashlightEffect(
    private val enabled: Boolean,
    private val camera: MutableState<Camera?>,
    flashlightState: MutableState<Boolean>
) : DisposableEffectResult {

    init {
        val control = camera.value?.cameraControl
        // A bound camera follows the switch, on or off.
        if (control != null) {
            control.enableTorch(enabled)
        } else if (enabled) {
            // No camera can light the torch yet, so the switch is turned back to off.
            flashlightState.value = false
        }
    }

    override fun dispose() {
        // Only an effect that lit the torch puts it out.
        if (enabled) {
            camera.value?.cameraControl?.enableTorch(false)
        }
    }
}
