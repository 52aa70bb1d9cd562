package app.tags.compose

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.basicColors
import app.tags.Tag as TagUI

// Content of the tag flow row: one filter chip per tag, tinted with the tag's colour when selected.
@OptIn(ExperimentalLayoutApi::class)
class TagFlowRowContent(
    val state: TagSelectorState,
    val onSelect: (TagUI) -> Unit,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onClear: (TagUI) -> Unit,
    val onFocus: (TagUI) -> Unit,
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // remember without a key inside the loop ties each menu flag to the tag's position, so if
        // the list reorders, an open menu stays with the slot rather than with the tag.
        state.tags.forEachIndexed { _, tag ->
            val menuVisible = remember { mutableStateOf(false) }
            // Falls back to the theme's tag colour when the tag's colour id is not known.
            val selectedColor = basicColors.getOrNull(tag.colorBasicId)
                ?: MaterialTheme.colorScheme.primary
            // Only the selected colours are overridden. The label and leading icon use
            // surfaceVariant so they stay readable on the tag's own colour.
            val chipColors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = selectedColor,
                selectedLabelColor = MaterialTheme.colorScheme.surfaceVariant,
                selectedLeadingIconColor = MaterialTheme.colorScheme.surfaceVariant,
            )
            // While a tag is being edited (readOnly) the chips are off; enabled offers each chip's
            // menu to rename, recolour or delete its tag.
            FilterChip(
                selected = tag.selected,
                onClick = { onSelect(tag) },
                label = TagChipLabel(tag, 0),
                enabled = !readOnly,
                leadingIcon = TagChipLabel(tag, 1),
                trailingIcon = TagChipTrailingIcon(scope, readOnly, tag, onClear, onFocus, enabled, menuVisible),
                colors = chipColors,
            )
        }
    }
}
