package app.thinglist.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.thinglist.state.MenuOption
import app.thinglist.ui2.MenuItem2
import app.util.OverflowMenu

/**
 * Which icons the list's header (ThingListHeaderContent) shows before its menu button: the
 * search icon, and the icon that starts selecting things (action mode).
 */
data class ListHeaderState(
    val showSearchIcon: Boolean,
    val showActionModeIcon: Boolean,
)

/**
 * The header's menu: the overflow menu of [menuItems] while [isSearchbarActive]; a null item
 * (an option the current view lacks) is not shown. Dismissing it, or choosing an item, calls
 * [onSearchbarActiveChanged]; a chosen item goes to [onMenuItemSelected].
 */
@Composable
fun ThingListSearchBarHost(
    isSearchbarActive: Boolean,
    onSearchbarActiveChanged: () -> Unit,
    menuItems: List<MenuItem2?>,
    onMenuItemSelected: (MenuOption) -> Unit,
    searchBarModifier: Modifier?,
) {
    /**
     * Null options are dropped before the menu sees them, so an all-null list gives a menu with no
     * entries. A selectedIndex of -1 matches no option's position. A null modifier becomes the
     * plain Modifier.
     */
    OverflowMenu(
        enabled = isSearchbarActive,
        options = menuItems.filterNotNull(),
        selectedIndex = -1,
        modifier = searchBarModifier ?: Modifier,
        onOptionClicked = onMenuItemSelected,
        onDismissMenu = onSearchbarActiveChanged,
    )
}
