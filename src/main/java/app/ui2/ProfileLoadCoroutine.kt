/*
 * Suspending helper that hides a SheetState and returns once hide() returns.
 */
package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetState.hideSheetCoroutine() {
  hide()
}
