package app.lorririx

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.ToggleSection

// Re-invokes the action button composable with its captured arguments.
class ActionButtonContent(
    val visible: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Always sets the low bit of the captured flags. The composer's own i argument is ignored.
        ToggleSection(
            visible,
            onClick,
            modifier,
            enabled,
            composer,
            t0.d_2.U(changedFlags or 0x0001)
        )
    }
}
