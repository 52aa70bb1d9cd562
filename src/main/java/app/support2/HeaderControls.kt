package app.support2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon button of the list's header: the drawable [iconRes] tinted [color]. */
@Composable
fun HeaderIcon(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    color: Color,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // With no content description, the button is announced without a label.
        Icon(painterResource(iconRes), contentDescription = null, tint = color)
    }
}

/**
 * The header's menu button: [onClick] opens the menu. [color] is a packed Compose colour
 * (Color.value) for the icon, 0 for the theme's onSurface; [showBadge] puts a badge on it while
 * the menu has something new (the fields entry's badge).
 */
@Composable
fun SelectionToggle(
    onClick: () -> Unit,
    modifier: Modifier,
    color: Long,
    showBadge: Boolean,
) {
    // A value of 0 means no colour was given, so the theme's onSurface applies. Any other value is
    // unpacked bit for bit through toULong.
    val tint = if (color == 0L) MaterialTheme.colorScheme.onSurface else Color(color.toULong())
    IconButton(onClick = onClick, modifier = modifier) {
        // The Box wraps only the icon, so the badge's TopEnd corner is the icon's corner and not
        // the button's.
        Box {
            Icon(Icons.Filled.MoreVert, contentDescription = null, tint = tint)
            if (showBadge) {
                Badge(Modifier.align(Alignment.TopEnd))
            }
        }
    }
}
