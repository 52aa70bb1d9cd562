package app.util

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun OverflowMenu(
    enabled: Boolean,
    options: List<MenuOption>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onOptionClicked: (MenuOption) -> Unit,
    onDismissMenu: () -> Unit,
) {
    DropdownMenu(
        expanded = enabled,
        onDismissRequest = { onDismissMenu() },
        modifier =
            modifier
                .background(MaterialTheme.colorScheme.G, RectangleShape)
                .animateContentSize(),
    ) {
        // The option at selectedIndex shows but is disabled; an index outside the list disables
        // nothing.
        options.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = { Text(option.toString()) },
                onClick = {
                    onDismissMenu()
                    onOptionClicked(option)
                },
                enabled = index != selectedIndex,
            )
        }
    }
}
