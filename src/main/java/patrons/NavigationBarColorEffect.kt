package patrons

import android.view.Window
import androidx.annotation.ColorInt
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class NavigationBarColorEffect(
    private val window: Window?,
    @ColorInt private val color: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        // A null window leaves the colour unchanged.
        window?.navigationBarColor = color
        // Nothing is restored on dispose; the colour stays until another screen sets its own.
        return effect.onDispose { }
    }
}
