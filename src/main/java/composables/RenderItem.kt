package composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.thinglist.ui3.ActionItem

/**
 * One [ActionItem] as a small label in [color]: its icon, then its description (none when the
 * item has no description).
 */
@Composable
fun RenderItem(item: ActionItem, modifier: Modifier, color: Color) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // labelRes is loaded as a drawable here. The icon is always 14 dp and tinted with color,
        // whatever colours the drawable has.
        Icon(painterResource(item.labelRes), contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
        // With no description only the icon is drawn, with no padding after it.
        item.description?.let {
            // A long description stays on one line and ends in an ellipsis.
            Text(
                text = it,
                modifier = Modifier.padding(start = 2.dp),
                color = color,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
