/*
 * Renders a full-width row in which a label and a switch act as one toggle. Tapping the row or the
 * switch calls onClicked, while the switch only displays enabled. The caller owns the checked
 * state and must flip enabled in response for the switch to move.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.LabeledButtonColors

@Composable
fun LabeledButton(
  text: String,
  enabled: Boolean,
  onClicked: () -> Unit,
  modifier: Modifier = Modifier,
  colors: LabeledButtonColors = LabeledButtonColors(MaterialTheme.colorScheme.onSurface),
) {
  // Shared by the row and the switch so both show the same press state.
  val interactionSource = remember { MutableInteractionSource() }
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          onClick = { onClicked() },
        ),
  ) {
    Text(
      text = text,
      modifier = Modifier.weight(1f).alignByBaseline(),
      color = colors.textColor,
      style = MaterialTheme.typography.bodySmall,
    )
    // An 8dp gap keeps long labels from touching the switch.
    Spacer(modifier = Modifier.width(8.dp))
    Switch(
      checked = enabled,
      onCheckedChange = { onClicked() },
      interactionSource = interactionSource,
    )
  }
}
