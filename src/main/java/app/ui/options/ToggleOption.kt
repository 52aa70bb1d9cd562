package app.ui.options

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A checkbox with its label (and an optional line under it); the whole row toggles it.
 */
@Composable
fun ToggleOption(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier? = null,
    contentPadding: PaddingValues = PaddingValues(),
    supportingText: String? = null,
) {
    // toggleable is applied before the padding, so the padded area is tappable too. Role.Checkbox
    // lets accessibility services announce the row as a checkbox.
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts the width the checkbox leaves, so a long label wraps instead
        // of pushing the box out.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = text, style = MaterialTheme.typography.bodyLarge)
            if (supportingText != null) {
                Text(text = supportingText, style = MaterialTheme.typography.bodySmall)
            }
        }
        // The row handles the click, so the box itself takes none.
        Checkbox(checked = checked, onCheckedChange = null)
    }
}
