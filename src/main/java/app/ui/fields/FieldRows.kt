package app.ui.fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.FieldConfigurationRow
import app.ui.compose2.ConfigurableField
import app.ui.compose2.FieldsConfigurationState
import app.ui.compose2.description
import app.ui.compose2.icon
import app.ui.compose2.key
import app.ui.compose2.subFields
import app.ui.compose2.title

/**
 * The sub-fields of [field], indented under it; each switches through
 * [onFieldsConfigurationCheckedChanged], and only while [field] itself is switched on.
 */
@Composable
fun SubFieldsConfiguration(
    field: ConfigurableField,
    state: FieldsConfigurationState,
    onFieldsConfigurationCheckedChanged: (ConfigurableField) -> Unit,
) {
    // While the parent field is off, its sub-fields are locked but keep their own checked state.
    // They reappear as they were once the parent is back on.
    val enabled = state.checkedKeys.contains(field.key)
    // The 32 dp indent ties the sub-fields to the row above them.
    Column(Modifier.padding(start = 32.dp)) {
        field.subFields.forEach { subField ->
            FieldConfigurationRow(
                subField.icon,
                subField.title,
                expanded = false,
                checked = state.checkedKeys.contains(subField.key),
                onCheckedChange = { onFieldsConfigurationCheckedChanged(subField) },
                onExpandClick = null,
                description = subField.description,
                enabled = enabled,
            )
        }
    }
}

/** A field that can't be switched on here (a premium field): shown switched off and locked. */
@Composable
fun UncheckedFieldRow(field: ConfigurableField) {
    // With the empty callback and enabled set to false, taps do nothing. The row never shows as
    // checked, whatever the preferences hold.
    FieldConfigurationRow(
        field.icon,
        field.title,
        expanded = false,
        checked = false,
        onCheckedChange = {},
        onExpandClick = null,
        description = field.description,
        enabled = false,
    )
}
