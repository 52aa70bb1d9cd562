/*
 * Runs the sheet's hide animation and calls onDismiss only after it finishes, so a cancellation
 * during hide skips onDismiss.
 */
package app.tags.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun HideSheetCoroutine(sheetState: SheetState, onDismiss: () -> Unit) {
    sheetState.hide()
    onDismiss()
}
