/*
 * Shows a dropdown of MenuOption entries whose open state is controlled entirely by the caller's
 * enabled flag. Each entry gets its title and icon from resources. Choosing an entry asks the
 * caller to dismiss the menu and then hands the option on. The entry at selectedIndex is disabled
 * so the current choice cannot be picked again.
 */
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
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.thinglist.state.MenuOption
import app.thinglist.ui2.CustomizeFields

@Composable
fun OverflowMenu(
    enabled: Boolean,
    options: List<MenuOption>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onOptionClicked: (MenuOption) -> Unit,
    onDismissMenu: () -> Unit,
) {
    // Tapping outside or pressing back only calls onDismissMenu; the menu closes only once the
    // caller sets enabled to false.
    DropdownMenu(
        expanded = enabled,
        onDismissRequest = { onDismissMenu() },
        modifier =
            modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .animateContentSize(),
    ) {
        // If selectedIndex matches no entry, for example -1, every entry stays enabled.
        options.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = { Text(stringResource(option.titleRes)) },
                leadingIcon = { Icon(painterResource(option.iconRes), contentDescription = null) },
                // The fields entry wears a badge while it has news
                trailingIcon = { if ((option as? CustomizeFields)?.important == true) Badge() },
                onClick = {
                    onDismissMenu()
                    onOptionClicked(option)
                },
                enabled = index != selectedIndex,
            )
        }
    }
}
