package app.ui3

import app.callback.ItemAction

import app.focus.FocusRequesterHolder

import app.state.DisposableEffectScope
import app.state.MutableStateHolder

/**
 * Builds a FlashlightEffect on each invocation from the captured enabled flag, focus holder and
 * state; the scope argument is unused.
 */
class FlashlightEffectFactory(
    val enabled: Boolean,
    val controller: FocusRequesterHolder,
    val flashlightState: MutableStateHolder
) : ItemAction<DisposableEffectScope, Any> {
    override fun invoke(scope: DisposableEffectScope): Any =
        FlashlightEffect(enabled, controller, flashlightState)
}
