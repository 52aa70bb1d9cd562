package app.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import app.support2.ToggleRow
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
    // The chevron goes in the row's trailing slot. Only a field with sub-fields passes an
    // [onExpandClick], so other rows show no chevron.
    ToggleRow(icon, title, checked, enabled, onCheckedChange, modifier, description) {
        if (onExpandClick != null) {
            IconButton(onClick = onExpandClick) {
                // A 90 degree turn points the right chevron down while expanded. It has no
                // description because the row's title already names the field.
                Icon(
                    painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.rotate(if (expanded) 90f else 0f),
                )
            }
        }
    }
}
