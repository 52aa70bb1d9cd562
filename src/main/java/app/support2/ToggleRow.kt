package app.support2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One switchable field of the fields configuration (the row FieldsConfigScreen draws for a
 * FieldItem), built from resource ids: [index] is the field's icon, [count] its label and
 * [badge] the optional subtitle under the label. The whole row and its switch call [onToggle];
 * neither reacts while [enabled] is false. [trailing] stands before the switch (a field's expand
 * chevron in FieldConfigurationRow).
 */
@Composable
fun ToggleRow(
    @DrawableRes index: Int,
    @StringRes count: Int,
    checked: Boolean,
    enabled: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes badge: Int? = null,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onToggle)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(index), contentDescription = null)
        // With weight(1f) the texts get what the icon, trailing content and switch leave, so a
        // long label wraps instead of pushing the switch out.
        Column(Modifier.weight(1f)) {
            Text(stringResource(count), style = MaterialTheme.typography.bodyLarge)
            // A null badge adds no second line, so the row stays one line high.
            badge?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
        }
        trailing()
        // The switch's new value is dropped and onToggle is called bare. The caller flips its own
        // state, so a tap on the row and a tap on the switch do the same thing.
        Switch(checked = checked, onCheckedChange = { onToggle() }, enabled = enabled)
    }
}
