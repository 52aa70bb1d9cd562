package app.ui3

import androidx.camera.core.Camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * Builds a FlashlightEffect on each invocation from the captured enabled flag, camera and state;
 * the scope argument is unused.
 */
class FlashlightEffectFactory(
    val enabled: Boolean,
    val controller: MutableState<Camera?>,
    val flashlightState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        FlashlightEffect(enabled, controller, flashlightState)
}
