package components

import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A chip of the list's chip row: a leading icon and a label in the given colours; [onClick] runs
 * on a tap.
 */
@Composable
fun ActionChip(
    modifier: Modifier,
    icon: ImageVector,
    label: String,
    containerColor: Color,
    contentColor: Color,
    iconColor: Color,
    onClick: () -> Unit,
) {
    // The icon has no content description because the label already names the chip and a second
    // reading would repeat it. The three colours go to the container, the label and the leading
    // icon.
    AssistChip(
        onClick = onClick,
        label = { Text(label) },
        modifier = modifier,
        leadingIcon = { Icon(icon, contentDescription = null) },
        colors = AssistChipDefaults.assistChipColors(
            containerColor = containerColor,
            labelColor = contentColor,
            leadingIconContentColor = iconColor,
        ),
    )
}
