package app.tags.compose

import q0.o2_2

/**
 * The dismiss callback runs only after the sheet call returns, so it follows the hide.
 */
suspend fun HideSheetCoroutine(sheetState: o2_2, onDismiss: () -> Unit) {
    sheetState.b()
    onDismiss()
}
