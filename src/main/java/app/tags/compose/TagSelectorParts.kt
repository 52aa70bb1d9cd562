package app.tags.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.tags.Tag
import app.util.ColorPicker
import app.util.EmptyPlaceholder
import com.veldenex.homeorganizer.R

/**
 * The add/edit form's save bar: a close button ([onHide]), the save options ([options], the one at
 * [selectedIndex] chosen, [onOptionSelected] on a change) and the save button ([onConfirm]),
 * usable while [isExpanded] (the form holds a name); [content] shows under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandCollapseIndicator(
    options: List<String>,
    onHide: () -> Unit,
    onConfirm: () -> Unit,
    isExpanded: Boolean,
    selectedIndex: Int,
    contentPadding: PaddingValues,
    onOptionSelected: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    // Padding comes after fillMaxWidth, so contentPadding insets both the bar and the content
    // under it.
    Column(Modifier.fillMaxWidth().padding(contentPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onHide) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.thing_entry_close))
            }
            // The options take the width the close and save buttons leave. When that is tight,
            // each label is cut to one line with an ellipsis.
            SingleChoiceSegmentedButtonRow(Modifier.weight(1f)) {
                // itemShape(index, options.size) rounds only the outer ends of the first and last
                // option, so the list must be the full option set.
                options.forEachIndexed { index, label ->
                    SegmentedButton(
                        selected = index == selectedIndex,
                        onClick = { onOptionSelected(index) },
                        shape = SegmentedButtonDefaults.itemShape(index, options.size),
                    ) {
                        Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
            // Save is disabled rather than hidden while there is no name, so the bar keeps its
            // layout.
            Button(onClick = onConfirm, enabled = isExpanded, modifier = Modifier.padding(start = 8.dp, end = 12.dp)) {
                Text(stringResource(R.string.thing_entry_save))
            }
        }
        // The content is drawn under the bar at the same width and inset.
        content()
    }
}

/**
 * The button at the end of a collapsed tag row ("show more"), or of the expanded one ("show
 * fewer" when [collapse]); it sets [expandedState].
 */
@Composable
fun ExpandCollapseIndicator(expandedState: MutableState<Boolean>, collapse: Boolean) {
    // This sets the flag instead of toggling it. "More" always expands and "less" always
    // collapses, so a repeated tap changes nothing.
    TextButton(onClick = { expandedState.value = !collapse }) {
        Text(stringResource(if (collapse) R.string.tag_selector_less else R.string.tag_selector_more))
    }
}

/**
 * The tag field with its suggestions. The field names a new tag (added by [onClickAdd] or the
 * keyboard's done), or, while [TagSelectorState.currentTag] is set, gives that tag a new name
 * ([onClickAdd] saves it, [onCancelEdit] leaves it, [onDelete] deletes it). Under the field: the
 * tags whose name holds the text ([onClickTag] selects one, [onEdit] starts editing it) and, when
 * no tag has that name, the offer to add it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.TagSelectorDropdownContent(
    onClickAdd: () -> Unit,
    state: TagSelectorState,
    onClickTag: (Tag) -> Unit,
    onTextChange: (String) -> Unit,
    onCancelEdit: () -> Unit,
    onDelete: (Tag) -> Unit,
    expandedState: MutableState<Boolean>,
    onEdit: (Tag) -> Unit,
) {
    // The edit target is read once, so the label, icons, buttons and add offer below all agree on
    // whether this is an edit.
    val editing = state.currentTag
    // Typing reopens the menu that a pick or an outside tap closed.
    OutlinedTextField(
        value = state.text,
        onValueChange = { text ->
            onTextChange(text)
            expandedState.value = true
        },
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryEditable).fillMaxWidth(),
        label = { Text(stringResource(if (editing == null) R.string.entry_tags_label else R.string.tag_selector_edit)) },
        leadingIcon = { Icon(painterResource(R.drawable.ic_label), contentDescription = null) },
        trailingIcon = if (state.text.isBlank()) null else {
            {
                // This button exists only while the text is not blank. The keyboard's done still
                // calls onClickAdd with any text, including a blank one.
                IconButton(onClick = onClickAdd) {
                    Icon(
                        painterResource(if (editing == null) R.drawable.ic_tag_add else R.drawable.ic_check),
                        contentDescription = stringResource(if (editing == null) R.string.tag_selector_add else R.string.tag_selector_save),
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onClickAdd() }),
        singleLine = true,
    )
    // Delete and cancel are shown only while a tag is being renamed.
    if (editing != null) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The delete runs first and then the edit is left, so the field doesn't stay on a tag
            // that has just been deleted.
            TextButton(onClick = { onDelete(editing); onCancelEdit() }) { Text(stringResource(R.string.tag_selector_delete)) }
            TextButton(onClick = onCancelEdit) { Text(stringResource(R.string.tag_selector_cancel)) }
        }
    }
    // The name is trimmed and compared ignoring case. For example, " box " typed beside an
    // existing "Box" offers nothing new.
    val newName = state.text.trim()
    // The check is against every tag, selected or not. No new tag is offered while one is being
    // renamed.
    val offerNew = editing == null && newName.isNotEmpty() && state.tags.none { it.name.equals(newName, ignoreCase = true) }
    // The menu needs both the user's flag and something to list, so an empty menu never opens.
    ExposedDropdownMenu(
        expanded = expandedState.value && (state.menuExpanded || offerNew),
        onDismissRequest = { expandedState.value = false },
    ) {
        // The add offer comes before the matching tags and shows the trimmed name as a Tag with id
        // 0 and default colour.
        if (offerNew) {
            DropdownMenuItem(
                text = { EmptyPlaceholder(Tag(0L, newName)) },
                onClick = {
                    onClickAdd()
                    expandedState.value = false
                },
            )
        }
        // Picking a tag and tapping its edit icon both close the menu. Selected tags never appear
        // here, since suggestions leave them out.
        state.suggestions.forEach { tag ->
            DropdownMenuItem(
                text = { Text(tag.name) },
                onClick = {
                    onClickTag(tag)
                    expandedState.value = false
                },
                trailingIcon = {
                    IconButton(onClick = {
                        onEdit(tag)
                        expandedState.value = false
                    }) {
                        Icon(painterResource(R.drawable.ic_edit), contentDescription = stringResource(R.string.tag_selector_edit))
                    }
                },
            )
        }
    }
}

/**
 * Beside the tag field while tag colours are on: the colour of the tag being named; [onClick]
 * gets the next colour's index.
 */
@Composable
fun TagSelectorAction(tagSelectorState: TagSelectorState, onClick: (Int) -> Unit) {
    // selected is the current basic colour index. The index passed to onClick is whatever
    // ColorPicker chooses next.
    ColorPicker(
        selected = tagSelectorState.colorBasicId,
        onColorChange = onClick,
        modifier = Modifier.padding(start = 8.dp),
    )
}

/**
 * A tag chip's menu: rename or recolour ([onEditAction]), or delete, which asks once more
 * ([deleteConfirmationState]) before [onDeleteAction].
 */
@Composable
fun TagDropdownMenuContent(
    onDismiss: () -> Unit,
    onEditAction: () -> Unit,
    onDeleteAction: () -> Unit,
    deleteConfirmationState: MutableState<Boolean>,
) {
    // Delete takes two steps: the first Delete only sets this flag, and this branch then shows the
    // real Delete and Cancel.
    if (deleteConfirmationState.value) {
        // The flag is reset before onDeleteAction, so the next opening starts at the first step
        // again. onDismiss runs last.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.tag_selector_delete)) },
            onClick = {
                deleteConfirmationState.value = false
                onDeleteAction()
                onDismiss()
            },
            leadingIcon = { Icon(painterResource(R.drawable.ic_delete), contentDescription = null) },
        )
        // Cancel resets the flag too, so the menu never reopens at the confirmation.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.tag_selector_cancel)) },
            onClick = {
                deleteConfirmationState.value = false
                onDismiss()
            },
        )
    } else {
        // Edit runs its action and then closes the menu, with no confirmation step.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.tag_selector_edit)) },
            onClick = {
                onEditAction()
                onDismiss()
            },
            leadingIcon = { Icon(painterResource(R.drawable.ic_edit), contentDescription = null) },
        )
        // This only arms the confirmation. The menu stays open, and nothing is deleted yet.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.tag_selector_delete)) },
            onClick = { deleteConfirmationState.value = true },
            leadingIcon = { Icon(painterResource(R.drawable.ic_delete), contentDescription = null) },
        )
    }
}

/**
 * A tag chip's parts: its name (kind 0) or its icon (kind 1, a check mark while selected).
 */
fun TagChipLabel(tag: Tag, kind: Int): @Composable () -> Unit = when (kind) {
    // Kind 0 gives the name, and any other kind gives the icon.
    0 -> {
        { Text(tag.name) }
    }
    else -> {
        { Icon(painterResource(if (tag.selected) R.drawable.ic_check else R.drawable.ic_label), contentDescription = null, Modifier.size(18.dp)) }
    }
}

/**
 * A tag chip's menu button, only when [enabled] and no tag is being edited ([readOnly]); the menu
 * edits ([onFocus]) or deletes ([onClear]) the tag.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalLayoutApi::class)
fun TagChipTrailingIcon(
    scope: androidx.compose.foundation.layout.FlowRowScope,
    readOnly: Boolean,
    tag: Tag,
    onClear: (Tag) -> Unit,
    onFocus: (Tag) -> Unit,
    enabled: Boolean,
    menuVisible: MutableState<Boolean>,
): (@Composable () -> Unit)? {
    // Returning null instead of a disabled button leaves the chip with no trailing icon at all.
    if (readOnly || !enabled) return null
    return {
        // The flag is remembered inside the icon's own composition, so each chip keeps its own
        // confirmation.
        val deleteConfirmationState = remember { mutableStateOf(false) }
        // The click only opens the menu. Closing it is left to the menu's dismissal and its
        // entries.
        IconButton(onClick = { menuVisible.value = true }, modifier = Modifier.size(24.dp)) {
            Icon(painterResource(R.drawable.ic_edit), contentDescription = stringResource(R.string.tag_selector_edit), Modifier.size(18.dp))
            // The menu is composed inside the button, so it opens anchored to this chip's icon.
            DropdownMenu(
                expanded = menuVisible.value,
                onDismissRequest = {
                    deleteConfirmationState.value = false
                    menuVisible.value = false
                },
            ) {
                TagDropdownMenuContent(
                    onDismiss = { menuVisible.value = false },
                    onEditAction = { onFocus(tag) },
                    onDeleteAction = { onClear(tag) },
                    deleteConfirmationState = deleteConfirmationState,
                )
            }
        }
    }
}
