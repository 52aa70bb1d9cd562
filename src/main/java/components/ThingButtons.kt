package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.thinglist.state.MenuOption
import app.thinglist.ui3.ButtonStyle
import app.util.OverflowMenu

/**
 * A button labelled [text], sized, shaped and padded by [style]; it runs [onClicked] while
 * [enabled].
 */
@Composable
fun ActionButton(text: String, enabled: Boolean, onClicked: () -> Unit, modifier: Modifier, style: ButtonStyle) {
    // The button's size is fixed from style in dp, in both directions, so a long label does not
    // grow it.
    Button(
        onClick = onClicked,
        modifier = modifier.size(style.width.dp, style.height.dp),
        enabled = enabled,
        shape = style.spacing,
        contentPadding = style.padding,
    ) {
        // One line only: a label wider than style.width is cut off instead of wrapping.
        Text(text, maxLines = 1)
    }
}

/**
 * An icon button showing [imageVector], placed at [alignment] within [modifier]'s bounds; it runs
 * [onClick] while [enabled].
 */
@Composable
fun ImageButton(alignment: Alignment, imageVector: ImageVector, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Box(modifier) {
        // The Box takes modifier's size and position; the button is placed at alignment inside it,
        // so a larger modifier moves the button rather than stretching it.
        IconButton(onClick = onClick, modifier = Modifier.align(alignment), enabled = enabled) {
            // There is no content description, so a screen reader gets nothing to announce for
            // this button.
            Icon(imageVector, contentDescription = null)
        }
    }
}

/**
 * The menu of [options] while [visible]: a click on one hands it to [onClick], and a tap outside
 * runs [onDismissRequest]. Options that are not menu options are not listed.
 */
@Composable
fun OptionsDialog(visible: Boolean, onDismissRequest: () -> Unit, options: List<Any?>, onClick: (Any?) -> Unit, modifier: Modifier) {
    // No option is marked as the current one.
    OverflowMenu(visible, options.filterIsInstance<MenuOption>(), -1, modifier, onClick, onDismissRequest)
}
