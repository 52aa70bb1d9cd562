package app.lorririx

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Waits for [SheetState.hide] to finish, then invokes [onFinished].
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun LorriRixDelayedDismiss(
    navigator: SheetState,
    onFinished: () -> Unit
) {
    navigator.hide()
    // Not reached if navigator.hide() throws.
    onFinished()
}
