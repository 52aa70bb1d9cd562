/*
 * Draws one row of a lazy list, and mode chooses the kind of row. Mode 0 draws a backup-file row
 * from GoogleDriveFileModelUi items, with section headers above the first two rows. Any other mode
 * draws a selectable option row. The untyped constructor fields are cast per mode, so state,
 * callback, listener and holder must match the mode, or the casts throw ClassCastException. index
 * must lie within items, because it is read directly.
 */
package app.ui.cloudlambdas

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backup.ui.BackupItem
import kotlinx.coroutines.CoroutineScope

class ListItemComposable(
    val items: List<*>,
    val state: Any?,
    val callback: Any?,
    val listener: Function1<*, *>,
    val holder: Any?,
    val mode: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        when (this.mode) {
            0 -> {
                    val item = items[index] as GoogleDriveFileModelUi
                    val base = Modifier
                    // The first two entries get a section header
                    if (index >= 0 && index < 2) {
                        // Index 1 gets an 8 dp gap first, which separates its header from the row
                        // above; index 0 sits at the top and needs no gap.
                        if (index == 1) {
                            Spacer(base.height(8f.dp))
                        }
                        val header = stringResource(if (index == 0) 2131951781 else 2131951987)
                        val headerStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        Text(header, color = MaterialTheme.colorScheme.onSurface, style = headerStyle)
                        Spacer(base.height(8f.dp))
                    }
                    val fillWidth = base.fillMaxWidth(1.0f)
                    val isFirst = index == 0
                    val itemId = item.id
                    // All rows share this MutableState for the highlighted id, so writing a new id
                    // highlights that row and clears the highlight on every other row when they
                    // recompose.
                    val highlighted = holder as MutableState<String?>
                    val isHighlighted = itemId == highlighted.value as String?
                    val uiState = state as ImportCloudUiState
                    val selectedId = uiState.almostRestoredId
                    val id = item.id
                    // Selection and expansion come from almostRestoredId and almostDeletedId in
                    // the UI state. For example, with almostRestoredId set to "b", only rows whose
                    // id is "b" show as selected.
                    val isSelected = selectedId == id
                    val isExpanded = uiState.almostDeletedId == id
                    // Each callback is remembered and only rebuilt when its inputs change, so rows
                    // are not recomposed by fresh lambdas.
                    val onHighlight = remember(item) { { highlighted.value = item.id } }
                    val onSelect = callback as (GoogleDriveFileModelUi) -> Unit
                    val onSelectClick = remember(onSelect, item) { { onSelect(item) } }
                    val onExpand = listener as (GoogleDriveFileModelUi) -> Unit
                    val onExpandClick = remember(onExpand, item) { { onExpand(item) } }
                    // enableImport is passed unchanged to every row.
                    BackupItem(
                        item, onHighlight, onSelectClick, onExpandClick, fillWidth, isHighlighted, isFirst,
                        isSelected, isExpanded, uiState.enableImport
                    )
            }

            else -> {
                    val option = items[index] as options.OptionItem
                    val label = option.label
                    val selectedId = (state as selection.SelectionState).selectedId
                    val isSelected = option.id == selectedId
                    val scope = callback as CoroutineScope
                    val onOptionSelected = listener as options.OptionSelectedAction
                    val listState = holder as LazyListState
                    val selectionState = state as selection.SelectionState
                    // The click action is built from the selection state, the coroutine scope, the
                    // listener, this option and the list state. The row has no second label
                    // (null), and its trailing slot shows OptionTrailing for the option.
                    rows.SelectableRows.selectableRow(
                        label, null, isSelected,
                        options.OptionClickAction(selectionState, scope, onOptionSelected, option, listState),
                    ) { options.OptionTrailing(option) }
            }
        }
    }
}
