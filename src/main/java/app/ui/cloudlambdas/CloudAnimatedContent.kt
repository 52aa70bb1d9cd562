/*
 * Lays out a row under a 16 dp gap. On the left it shows one of two CloudVisibilityContent
 * variants, built with 0 or 1 and chosen by selected; on the right it shows a bordered pill button
 * that calls onDismiss. The class only holds its five values, and the UI is drawn by calling it
 * inside an AnimatedVisibilityScope as with(content) { invoke() }. Whether the button can be
 * clicked follows expanded, while its fill colors follow enabled. expanded is also passed on as
 * CloudButtonContent's selected flag.
 */
package app.ui.cloudlambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.VisibleContent

class CloudAnimatedContent(
  val selected: Boolean,
  val onConfirm: () -> Unit,
  val expanded: Boolean,
  val enabled: Boolean,
  val onDismiss: () -> Unit
) {

  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    Column {
      Spacer(Modifier.height(16.dp))
      Row(
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Both variants sit in one Box, so they take the same spot, and exactly one of them has
        // visible set to true at any time.
        Box {
          VisibleContent(visible = selected) {
            with(CloudVisibilityContent(0, onConfirm, expanded)) { invoke() }
          }
          VisibleContent(visible = !selected) {
            with(CloudVisibilityContent(1, onConfirm, expanded)) { invoke() }
          }
        }
        // weight(1f) gives this Box all the width the left Box leaves, so CenterEnd pins the
        // button to the row's right edge.
        Box(
          modifier = Modifier
            .weight(1f)
            .padding(start = 8.dp)
        ) {
          Button(
            onClick = onDismiss,
            modifier = Modifier
              .align(Alignment.CenterEnd)
              .border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f), CircleShape)
              .height(42.dp),
            enabled = expanded,
            colors = ButtonDefaults.buttonColors(
              containerColor = if (enabled) MaterialTheme.colorScheme.onPrimaryContainer else Color.Transparent,
              contentColor = if (enabled) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.primary
            ),
          ) {
            with(CloudButtonContent(expanded)) { invoke() }
          }
        }
      }
    }
  }
}
