package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import header.HeaderAction

/**
 * A section with a heading: [title], then the [action]'s button at the end of the heading (it
 * takes clicks only while [enabled]), and the section's [content] below.
 */
@Composable
fun TitledSection(
    title: String,
    modifier: Modifier,
    enabled: Boolean,
    action: HeaderAction,
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        // Start padding only: the button's own touch area spaces the end.
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) takes the width that is left, so the button sits at the heading's end.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // While not enabled the button is greyed and ignores taps; the content stays usable.
            IconButton(onClick = action.onClick, enabled = enabled) {
                Icon(action.icon, action.contentDescription)
            }
        }
        content()
    }
}
