package app.items

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.tags.Tag
import app.tags.compose.TagSelectorState

/**
 * The tag field's suggestion menu: one item per suggested tag of [state]; a click hands the tag to
 * [onTagClick] and closes the menu ([expanded]). [kind] is the variant number its callers pass
 * (only the suggestions variant exists).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun DropdownItemsContent(
    state: TagSelectorState,
    onTagClick: Function1<*, *>,
    expanded: MutableState<Boolean>,
    kind: Int,
): @Composable ColumnScope.() -> Unit = {
    state.suggestions.forEach { tag ->
        DropdownMenuItem(
            text = { Text(tag.name) },
            onClick = {
                (onTagClick as (Tag) -> Unit)(tag)
                expanded.value = false
            },
        )
    }
}
