/*
 * Chooses how sheet content is framed, keyed on tag: 0 wraps it in a full-width Box, and any other
 * value renders it unwrapped.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("NOTHING_TO_INLINE")
@Composable
private inline fun ModalSheetContent(
  tag: Int,
  crossinline content: @Composable Function0<Unit>,
) = if (tag == 0) {
  // The insets padding keeps the content out from under the navigation bar.
  Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding(), content = { content() })
} else {
  content.invoke()
}
