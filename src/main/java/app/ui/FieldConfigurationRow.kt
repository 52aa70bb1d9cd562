package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * One row of the fields configuration: the field's [icon], its [title] over its [description]
 * (when it has one) and its switch; a tap anywhere toggles it through [onCheckedChange]. With an
 * [onExpandClick], a chevron (turned down while [expanded]) opens or closes its sub-fields.
 */
@Composable
fun FieldConfigurationRow(
    icon: Int,
    title: Int,
    expanded: Boolean,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    onExpandClick: (() -> Unit)?,
    description: Int?,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onCheckedChange)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(icon), contentDescription = null)
        Column(Modifier.weight(1f)) {
            Text(stringResource(title), style = MaterialTheme.typography.bodyLarge)
            description?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
        }
        if (onExpandClick != null) {
            IconButton(onClick = onExpandClick) {
                Icon(
                    painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 90f else 0f),
                )
            }
        }
        Switch(checked = checked, onCheckedChange = { onCheckedChange() }, enabled = enabled)
    }
}
