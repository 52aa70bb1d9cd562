package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A setting that is on or off: an optional icon, the label, and a switch at the end.
 */
@Composable
fun ToggleRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Without an icon the label starts at the row's edge, with no 12 dp gap.
        if (iconRes != null) {
            Icon(painterResource(iconRes), contentDescription = null)
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) pushes the switch to the end however short the label is.
        Text(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // Only the switch takes taps, because this row, unlike SwitchRow, is not clickable.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
