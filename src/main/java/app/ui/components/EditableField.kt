package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui2.AddItemType
import app.util.withTextColor
import com.veldenex.homeorganizer.R

/**
 * The new thing's (or storage's) barcode row: the code [text] (edited through [onTextChange]) on
 * the bar's [color], and the scan button ([onClick]), tinted after [addItemType].
 */
@Composable
fun EditableField(
    text: String,
    onTextChange: (String) -> Unit,
    addItemType: AddItemType?,
    colorScheme: ColorScheme,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the field the width the scan button leaves. singleLine keeps a code on
        // one line, and the colours come from [color] through withTextColor.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.barcode_label)) },
            singleLine = true,
            colors = withTextColor(color),
        )
        IconButton(onClick = onClick) {
            // The scan icon is tertiary for a storage, and primary for a thing or a null
            // [addItemType].
            Icon(
                painterResource(R.drawable.ic_barcode),
                contentDescription = stringResource(R.string.fields_scan_barcode),
                tint = if (addItemType == AddItemType.Storage) colorScheme.tertiary else colorScheme.primary,
            )
        }
    }
}
