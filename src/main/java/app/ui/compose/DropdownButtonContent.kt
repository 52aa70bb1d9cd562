/*
 * Draws a button label in the theme's primary colour and, when there are at least two options, a
 * clickable down-arrow before it that opens an overflow menu. The arrow click sets menuExpanded to
 * true and the menu's dismiss callback sets it back to false, so one MutableState drives both
 * opening and closing across recompositions. A chosen option is reported as an index into the
 * original options list.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import app.util.clickableRipple
import app.util.OverflowMenu
import app.thinglist.state.MenuOption

// Button content: with more than one option, a dropdown arrow and its menu precede the label.
class DropdownButtonContent(
    val options: List<*>,
    val modifier: Modifier,
    val selectedIndex: Int,
    val onOptionClicked: (Int) -> Unit,
    val label: String,
    val menuExpanded: MutableState<Boolean>,
) {

    @androidx.compose.runtime.Composable
    operator fun invoke(colLayout: RowScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With zero or one option, only the label is drawn: no arrow, menu or spacers.
            val hasMultipleOptions = options.size > 1
            if (hasMultipleOptions) {
                val chev = modifier.clip(MaterialTheme.shapes.small)
                val iconModifier = chev.clickableRipple(bounded = false) { menuExpanded.value = true }
                    .padding(horizontal = 8.dp)
                Icon(Icons.Filled.KeyboardArrowDown, null, iconModifier, MaterialTheme.colorScheme.primary)
                // filterIsInstance drops entries that are not MenuOption, but indexOf runs on the
                // unfiltered list, so the reported index counts every entry. indexOf returns the
                // first equal element, so a duplicated option reports its earlier position.
                OverflowMenu(menuExpanded.value, options.filterIsInstance<MenuOption>(), selectedIndex, Modifier, { onOptionClicked(options.indexOf(it)) }) { menuExpanded.value = false }
                Spacer(Modifier.width(4.dp))
            }
            val color = MaterialTheme.colorScheme.primary
            val typography = MaterialTheme.typography.labelLarge
            Text(label, color = color, style = typography)
            // The trailing 8dp spacer appears only together with the arrow, so a single-option
            // button has nothing after its label.
            if (hasMultipleOptions) {
                Spacer(Modifier.width(8.dp))
            }
        }
    }
}
