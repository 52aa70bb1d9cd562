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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui2.AddItemType
import coil.compose.AsyncImage
import com.veldenex.homeorganizer.R

/** Shows [content] while [visible], growing in and out. */
@Composable
fun AnimatedVisibilityContent(visible: Boolean, modifier: Modifier, content: @Composable () -> Unit) {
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
 * The add bar: the name of the thing to add (or the new name of the thing edited), its barcode,
 * a scan button, the temporary photo and the save button. Saving an empty name adds nothing.
 */
@Composable
fun AddThingPanel(
    thingToAddText: String,
    qrCodeAdd: String,
    visible: Boolean,
    keyboardVisible: Boolean,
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
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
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
                    IconButton(onClick = onAdd, enabled = thingToAddText.isNotBlank()) {
                        Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.saved))
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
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
                    IconButton(onClick = onTakePhoto) {
                        Icon(painterResource(R.drawable.photo_camera), contentDescription = stringResource(R.string.entry_photo_label))
                    }
                    IconButton(onClick = onPickPhoto) {
                        Icon(painterResource(R.drawable.photo_gallery), contentDescription = null)
                    }
                }
                if (tempPhotoUri != null) {
                    Box(modifier = Modifier.padding(start = 48.dp)) {
                        AsyncImage(
                            model = tempPhotoUri,
                            contentDescription = stringResource(R.string.entry_photo_label),
                            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                        IconButton(onClick = onRemovePhoto, modifier = Modifier.align(Alignment.TopEnd).size(24.dp)) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}
