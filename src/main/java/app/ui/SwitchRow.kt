package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A row that is on or off: the [label], then the [action] beside it, then a switch at the end.
 * Tapping the row or the switch calls [onToggle].
 */
@Composable
fun SwitchRow(
    checked: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    action: @Composable () -> Unit,
) {
    // The whole row is clickable, so a tap on the label or on the [action] area also toggles.
    Row(modifier.clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { label() }
        action()
        Spacer(Modifier.width(8.dp))
        // The switch drops the value it is given and calls [onToggle], so row and switch act alike
        // and the caller flips its own state.
        Switch(checked, { onToggle() })
    }
}
