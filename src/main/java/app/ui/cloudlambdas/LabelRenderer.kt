/*
 * Holds five values and, when invoked during composition, passes them in the same order to
 * ItemLabel, so a label can sit where a no-argument composable is expected.
 */
package app.ui.cloudlambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.backup.ui.ItemLabel

class LabelRenderer(
    private val capturedValues: Int,
    private val text: String,
    private val capturedRef2: Modifier,
    private val capturedValue1: Boolean,
    private val capturedValue2: TextStyle
) {
    @Composable
    operator fun invoke() {
        ItemLabel(
            capturedValues,
            text,
            capturedRef2,
            capturedValue1,
            capturedValue2
        )
    }
}
