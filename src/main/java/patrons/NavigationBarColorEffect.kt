package patrons

import android.view.Window
import androidx.annotation.ColorInt
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import effects.EffectResult

class NavigationBarColorEffect(
    private val window: Window?,
    @ColorInt private val color: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        // A null window leaves the colour unchanged, and the result still gets the null window.
        window?.navigationBarColor = color
        // The returned result holds the window so the effect can act on it on dispose.
        return EffectResult(12, window)
    }
}
