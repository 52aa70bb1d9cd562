package components

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.ThingActionButtons
import app.ui2.AddItemType
import coil.compose.AsyncImage
import com.veldenex.homeorganizer.R

/** Shows [content] while [visible], growing in and out. */
@Composable
fun AnimatedVisibilityContent(visible: Boolean, modifier: Modifier, content: @Composable () -> Unit) {
    // This fades and scales, while the add bar below expands and shrinks vertically.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut(),
    ) {
        content()
    }
}

/**
 * The add bar: the name of the thing to add (or the new name of the thing edited), its barcode
 * and scan button (while [showBarcode], as the fields settings show barcodes), the temporary photo
 * and the save button. Saving an empty name adds nothing. Below them the type of the new thing,
 * which [onAddItemType] changes (ThingListLambda kind 9), and the full form's switch ([advanced],
 * [onAdvanceToggle]): while it is on, choosing a type, or Edit on a selected thing, opens the
 * add/edit form instead.
 */
@Composable
fun AddThingPanel(
    thingToAddText: String,
    qrCodeAdd: String,
    visible: Boolean,
    showBarcode: Boolean,
    minHeight: Dp,
    isEditing: Boolean,
    tempPhotoUri: Uri?,
    addItemType: AddItemType?,
    modifier: Modifier,
    onThingToAddTextChange: (String) -> Unit,
    onQrCodeAddChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onScanQrCode: () -> Unit,
    onTakePhoto: () -> Unit,
    onPickPhoto: () -> Unit,
    onAdd: () -> Unit,
    onCancelEdit: () -> Unit,
    onRemovePhoto: () -> Unit,
    advanced: Boolean,
    onAddItemType: (Any?) -> Any?,
    onAdvanceToggle: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        // This sits inside the animated content, which leaves composition once hidden. So the
        // requester and the effect below are new and run again each time the bar opens.
        val focusRequester = remember { FocusRequester() }
        // The name field takes the focus when the bar opens, so typing can start at once
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = MaterialTheme.colorScheme.secondaryContainer,
            tonalElevation = 4.dp,
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // While a thing is being edited, close cancels the edit. Otherwise it only
                    // hides the bar.
                    IconButton(onClick = if (isEditing) onCancelEdit else onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
                    }
                    OutlinedTextField(
                        value = thingToAddText,
                        onValueChange = onThingToAddTextChange,
                        modifier = Modifier.weight(1f).focusRequester(focusRequester),
                        label = {
                            Text(
                                stringResource(
                                    if (addItemType == AddItemType.Storage) R.string.item_type_storage else R.string.entry_name_label,
                                ),
                            )
                        },
                        placeholder = { Text(stringResource(R.string.entry_name_hint)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(onDone = { onAdd() }),
                    )
                    // A name of only spaces counts as blank and keeps this button disabled.
                    IconButton(onClick = onAdd, enabled = thingToAddText.isNotBlank()) {
                        Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.saved))
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Without the barcode field, the spacer keeps the photo buttons at the end of
                    // the row.
                    if (showBarcode) {
                        OutlinedTextField(
                            value = qrCodeAdd,
                            onValueChange = onQrCodeAddChange,
                            modifier = Modifier.weight(1f).padding(start = 48.dp),
                            label = { Text(stringResource(R.string.barcode_label)) },
                            singleLine = true,
                        )
                        IconButton(onClick = onScanQrCode) {
                            Icon(painterResource(R.drawable.ic_barcode), contentDescription = stringResource(R.string.fields_scan_barcode))
                        }
                    } else {
                        Spacer(Modifier.weight(1f))
                    }
                    IconButton(onClick = onTakePhoto) {
                        Icon(painterResource(R.drawable.photo_camera), contentDescription = stringResource(R.string.entry_photo_label))
                    }
                    IconButton(onClick = onPickPhoto) {
                        Icon(painterResource(R.drawable.photo_gallery), contentDescription = null)
                    }
                }
                Row(modifier = Modifier.padding(start = 48.dp), verticalAlignment = Alignment.CenterVertically) {
                    ItemTypeChooser(addItemType, onAddItemType)
                    Spacer(Modifier.weight(1f))
                    // The switch shows its state by its look: filled while on, outlined while off
                    val fullForm = stringResource(R.string.add_bar_full_form)
                    // Merging descendants makes screen readers announce the switch as one toggle,
                    // with the full-form label and the on or off state from advanced, instead of
                    // reading its inner parts.
                    Box(Modifier.semantics(mergeDescendants = true) { contentDescription = fullForm; toggleableState = ToggleableState(advanced) }) {
                        ThingActionButtons.ActionButtons(null, null, null, advanced, null, onAdvanceToggle)
                    }
                }
                // The preview shows only while there is a temporary photo.
                if (tempPhotoUri != null) {
                    Box(modifier = Modifier.padding(start = 48.dp)) {
                        AsyncImage(
                            model = tempPhotoUri,
                            contentDescription = stringResource(R.string.entry_photo_label),
                            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        // The remove button sits on the top-end corner of the 72 dp preview.
                        IconButton(onClick = onRemovePhoto, modifier = Modifier.align(Alignment.TopEnd).size(24.dp)) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The type of the new thing, a thing or a storage space: a tap opens the choice, and the chosen
 * type goes to [onAddItemType].
 */
@Composable
private fun ItemTypeChooser(addItemType: AddItemType?, onAddItemType: (Any?) -> Any?) {
    // Whether the menu is open is local and plain remember, so it closes when the activity is
    // recreated.
    var expanded by remember { mutableStateOf(false) }
    Box {
        val change = stringResource(R.string.item_type_change)
        // The semantics action gives screen readers a label for what a tap does, not just the
        // current type. It opens the menu the same way and returns true to report it as handled.
        TextButton(onClick = { expanded = true }, modifier = Modifier.semantics { onClick(change) { expanded = true; true } }) {
            // A null type reads as a thing.
            Text(stringResource(if (addItemType == AddItemType.Storage) R.string.item_type_storage else R.string.item_type_thing))
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The choices are listed thing first, then storage.
            for ((type, label) in listOf(AddItemType.Thing to R.string.radio_thing, AddItemType.Storage to R.string.radio_storage)) {
                DropdownMenuItem(
                    text = { Text(stringResource(label)) },
                    onClick = {
                        expanded = false
                        onAddItemType(type)
                    },
                )
            }
        }
    }
}
