/*
 * Hides the sheet in a new coroutine and calls onHide only after hide() finishes animating. If the
 * scope is cancelled during the hide, onHide never runs.
 */
package app.lorririx

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetStateAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onHide: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
            onHide()
        }
    }
}
