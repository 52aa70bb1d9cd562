package app.ui.theme

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.tags.compose.TagSelectorState
import com.veldenex.homeorganizer.R

/**
 * The tag field's trailing button: adds the typed tag, or saves the renamed one while a tag of
 * [state] is being edited, through [onClick]. [kind] is the variant number its callers pass.
 */
@Suppress("UNUSED_PARAMETER")
fun ComposableContent(state: TagSelectorState, kind: Int, onClick: () -> Unit): @Composable () -> Unit = {
    val editing = state.currentTag != null
    IconButton(onClick = onClick) {
        // The icon and its description switch together on editing, so a screen reader says save or
        // add to match the icon.
        Icon(
            painterResource(if (editing) R.drawable.ic_check else R.drawable.ic_tag_add),
            contentDescription = stringResource(if (editing) R.string.tag_selector_save else R.string.tag_selector_add),
        )
    }
}
