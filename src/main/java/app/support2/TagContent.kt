package app.support2

import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.tags.Tag
import app.tags.compose.TagDropdownMenuContent
import app.ui2.TagData

/**
 * The menu of one [tag], open while [expanded]: edit, or delete after a confirmation, through
 * [actions] (with no actions the entries only close the menu). [onDismissMenu] closes it.
 */
@Composable
fun TagContent(
    tag: Tag,
    modifier: Modifier,
    expanded: Boolean,
    actions: TagData?,
    onDismissMenu: () -> Unit,
) {
    // The state is keyed on the tag id, so a slot reused for another tag starts without a pending
    // delete confirmation.
    val deleteConfirmationState = remember(tag.id) { mutableStateOf(false) }
    // Dismissing from outside also drops a pending confirmation, so the next opening shows edit
    // and delete again.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            deleteConfirmationState.value = false
            onDismissMenu()
        },
        modifier = modifier,
    ) {
        // With null actions the entries still call onDismiss, so the menu closes and nothing else
        // happens.
        TagDropdownMenuContent(
            onDismiss = onDismissMenu,
            onEditAction = { actions?.onEdit?.invoke(tag) },
            onDeleteAction = { actions?.onDelete?.invoke(tag) },
            deleteConfirmationState = deleteConfirmationState,
        )
    }
}
