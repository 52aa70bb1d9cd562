package app.util

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp

/**
 * Follows the add bar's animated width ([currentWidth]): once it has opened to [openWidth] the
 * name field takes the focus (and the keyboard); once it is back to the collapsed size the focus
 * is cleared, so the keyboard goes.
 */
suspend fun FocusRequestEffect(
    openWidth: Dp,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    currentWidth: Dp,
) {
    // Dp compares by exact value, so only the animation's end widths match and widths in between
    // do nothing. If openWidth equals the collapsed size, the focus branch wins.
    when (currentWidth) {
        openWidth -> focusRequester.requestFocus()
        AddBarDimens.defaultSize -> focusManager.clearFocus()
        else -> Unit
    }
}
