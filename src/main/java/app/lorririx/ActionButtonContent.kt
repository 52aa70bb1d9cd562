package app.lorririx

import androidx.compose.runtime.Composable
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
        // A composable lambda runs on the JVM as a (Composer, Int) function.
        val restart: @Composable () -> Unit = {
        ToggleSection(
            visible,
            onClick,
            modifier,
            enabled
        )
        }
        (restart as (Composer, Int) -> Unit)(composer, changedFlags or 0x0001)
    }
}
