/*
 * Defines the sizing constants and a primary-container card whose body calls onClick while an
 * inner close icon button calls onCancel, so a single card offers both actions.
 */
package app.thinglist.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val ActionButtonFontSize = 20.sp
val ActionButtonElevation = 8.dp
/**
 * Padding is an alias of the elevation, and content padding is an alias of padding, so all three
 * are 8.dp and changing the elevation moves the other two with it.
 */
val ActionButtonPadding = ActionButtonElevation
val ActionButtonIconSize = 48.dp
val ActionButtonSpacing = 12.dp
val ActionButtonContentPadding = ActionButtonPadding

@Composable
fun ActionButton(
    onClick: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = ActionButtonElevation)
    ) {
        // The nested IconButton handles taps over its own area, so tapping the close icon runs
        // onCancel rather than the card's onClick.
        IconButton(onClick = onCancel) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
