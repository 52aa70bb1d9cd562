/*
 * Draws a full-width row with a text label and a checkbox that both call the same click handler,
 * so tapping the row or the box goes through onClicked. The checkbox only displays enabled; the
 * caller must change enabled in response to onClicked for the box to change.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.LabeledButtonColors

private val DefaultRowPadding = PaddingValues(start = 24.dp, end = 8.dp)

@Composable
fun showTextButton(
    text: String,
    enabled: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    colors: LabeledButtonColors = LabeledButtonColors(MaterialTheme.colorScheme.onSurface)
) {
    // Shared by the row click and the checkbox so both show the same interaction state
    val interactionSource = remember { MutableInteractionSource() }
    // The row's click has no indication, so only the checkbox shows press feedback from the shared
    // interaction source.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClicked() }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the text take all the space left after the checkbox, pushing the box to
        // the row's end.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp)
                .alignByBaseline(),
            color = colors.textColor,
            style = MaterialTheme.typography.bodySmall
        )
        Checkbox(
            checked = enabled,
            onCheckedChange = { onClicked() },
            interactionSource = interactionSource
        )
    }
}
