package thinglist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/**
 * A one-line search field holding [query]: a search icon before the text and [trailingIcons]
 * after it. Each edit goes to [onQueryChanged]; while not [enabled] it can't be edited.
 */
@Composable
fun SearchField(
    enabled: Boolean,
    query: String,
    onQueryChanged: (String) -> Unit,
    trailingIcons: @Composable () -> Unit,
) {
    // Fully controlled: the text shown is always query, so onQueryChanged must feed edits back or
    // typing is lost. The keyboard shows a search key, but no key action is set here.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = true,
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = { Row { trailingIcons() } },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    )
}
