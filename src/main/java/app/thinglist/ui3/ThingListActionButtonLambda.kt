/*
 * Wraps a call to ButtonUtils.actionButton in a composable function object, so a button built from
 * the captured icon, text, three Long colours and click handler can be passed wherever a
 * @Composable () -> Unit is expected.
 */
package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.util.ButtonUtils

class ThingListActionButtonLambda(
    private val textStyle: Modifier,
    private val icon: ImageVector,
    private val text: String,
    private val color: Long,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val onClick: () -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // The Compose compiler gives this call its restart group and changed flags.
            ButtonUtils.actionButton(textStyle, icon, text, color, backgroundColor, contentColor, onClick)
        return Unit
    }

}
