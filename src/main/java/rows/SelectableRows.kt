package rows

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Rows of single-choice lists. */
object SelectableRows {
    /**
     * A radio row: the radio mark, the [label] with an optional [description] under it, then
     * [trailing]. The whole row is one tap target calling [onClick].
     */
    @Composable
    fun selectableRow(
        label: String,
        description: String?,
        selected: Boolean,
        onClick: () -> Unit,
        trailing: @Composable () -> Unit,
    ) {
        // selectable before padding, so the padding is part of the tap area; the radio role makes
        // the row read as one radio button.
        Row(
            Modifier.fillMaxWidth().selectable(selected, onClick = onClick, role = Role.RadioButton)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row handles the tap, so the radio button itself takes none.
            RadioButton(selected, onClick = null)
            // weight(1f) takes the width that is left, which pushes trailing to the row's end.
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                Text(label, style = MaterialTheme.typography.bodyLarge)
                // With no description, the label stands alone.
                description?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            // Drawn last, after the text column.
            trailing()
        }
    }
}
