package app.thinglist.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.util.ButtonUtils

/**
 * Restart lambda for ButtonUtils.actionButton. Its seven parameters fit in a single changed word.
 */
class ThingListActionButtonLambda(
    private val textStyle: Modifier,
    private val icon: ImageVector,
    private val text: String,
    private val color: Long,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
            // The forced bit goes into the only changed word, so the replayed button always
            // recomposes.
            ButtonUtils.actionButton(textStyle, icon, text, color, backgroundColor, contentColor, onClick, composer, updateChangedFlags(changed or 1))
        return Unit
    }

}
