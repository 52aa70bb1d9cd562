/*
 * Fills a dropdown menu with one text item per entry. A click runs the dismiss callback before
 * reporting the entry's position, and a check mark is drawn as the leading icon of the entry whose
 * position equals flags.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Menu content: one item per option; clicking closes the menu and reports the option's index.
class DropdownItemsContent(
    val items: List<*>,
    val onDismissMenu: () -> Unit,
    val onOptionClicked: (Int) -> Unit,
    val flags: Int,
) : @Composable (ColumnScope) -> Unit {

    @Composable override fun invoke(columnScope: ColumnScope) {
        // Each entry is cast to String, so a non-String element throws ClassCastException during
        // composition.
        items.forEachIndexed { index, item ->
            val label = item as String
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    onDismissMenu.invoke()
                    onOptionClicked.invoke(index)
                },
                leadingIcon = {
                    if (index == flags) {
                        // flags works as the selected position, so a value outside 0 until
                        // items.size marks no entry.
                        Icon(Icons.Filled.Check, contentDescription = null)
                    }
                },
            )
        }
    }
}
