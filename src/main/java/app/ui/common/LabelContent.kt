package app.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.tags.compose.TagSelectorState
import com.veldenex.homeorganizer.R

/**
 * The tag field's label: "Tags", or the rename label while a tag of [state] is being edited.
 * [kind] is the variant number its callers pass (only the tag field's exists).
 */
@Suppress("UNUSED_PARAMETER")
fun LabelContent(kind: Int, state: TagSelectorState): @Composable () -> Unit = {
    Text(stringResource(if (state.currentTag == null) R.string.entry_tags_label else R.string.tag_selector_edit))
}
