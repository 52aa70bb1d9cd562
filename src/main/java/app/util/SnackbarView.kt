/*
 * Lays out a snackbar-style row: a close button, the caller's content filling the leftover width
 * and, while dismissAll is true, an action button that opens an OverflowMenu. Whether the menu is
 * open is held locally. The action button calls onActionClicked and then opens the menu. The menu
 * closes through its own dismiss callback, which also runs just before a chosen option reaches
 * onOptionClicked.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import widgets.CloseIconButton
import androidx.compose.animation.AnimatedVisibility
import app.thinglist.state.MenuOption

@Composable
fun SnackbarContent(
  modifier: Modifier = Modifier,
  list: List<MenuOption>,
  onCloseClicked: () -> Unit,
  onActionClicked: () -> Unit,
  dismissAll: Boolean = true,
  selectedItem: Int = 0,
  contentPadding: PaddingValues =
    PaddingValues(
      start = 12.dp,
      top = 12.dp,
      end = 0.dp,
      bottom = 12.dp,
    ),
  onOptionClicked: (MenuOption) -> Unit = {},
  content: @Composable BoxScope.() -> Unit = {},
  minHeight: Dp = 48.dp,
) {
  // This flag means the menu is open. It uses plain remember, so it resets to closed when the
  // composable leaves composition or the configuration changes.
  var dontShowAm by remember { mutableStateOf(false) }

  Row(
    modifier = modifier.padding(contentPadding).fillMaxWidth().heightIn(min = minHeight),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    CloseIconButton { onCloseClicked() }
    // weight(1f) lets the content take whatever width is left after the close button and the
    // action area.
    Box(
      modifier = Modifier.weight(1f),
      contentAlignment = Alignment.CenterStart,
    ) {
      content()
    }
    // Hiding the action area while the menu is open also removes the menu. The flag stays true, so
    // the menu would reappear when dismissAll turns true again.
    AnimatedVisibility(visible = dismissAll) {
      Box {
        // The caller is notified first, then the menu opens.
        TextButton(
          onClick = {
            onActionClicked()
            dontShowAm = true
          },
        ) {}
        // The entry at selectedItem is disabled, which defaults to the first option.
        OverflowMenu(
          enabled = dontShowAm,
          options = list,
          selectedIndex = selectedItem,
          modifier = modifier,
          onOptionClicked = onOptionClicked,
          onDismissMenu = { dontShowAm = false },
        )
      }
    }
  }
}
