/*
 * Holds the arguments of one cancellable status message and, when called with a Composer, draws it
 * through StatusMessages.cancellableStatusMessage; the second argument is ignored.
 */
package app.ui.cloudlambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class CancelDialogComposable(
    val label: Int,
    val text: String,
    val onCancel: () -> Unit,
    val modifier: Modifier,
    val alpha: Float?,
    val changed: Int,
    val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // Setting the lowest bit turns a changed value of 4 into 5, while an odd value stays as it
        // is.
        val updatedFlags = changed or 1
        // A composable lambda runs on the JVM as a (Composer, Int) function.
        val restart: @Composable () -> Unit = {
        components.StatusMessages.cancellableStatusMessage(
            label, text, onCancel, modifier, alpha
        )
        }
        (restart as (Composer, Int) -> Unit)(composer, updatedFlags)
        return Unit
    }
}
