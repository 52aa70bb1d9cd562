package app.util

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.input.RemoveImageHandler
import app.ui.components.EditableField
import app.ui2.AddItemType
import coil.compose.AsyncImage
import com.veldenex.homeorganizer.R
import java.io.File

/**
 * The input row of QrInputField. Its round button shows a plus while the bar is collapsed (the
 * close icon turned by [rotation], 45 degrees) and opens it through [onAddClicked]; open, it shows
 * a cross that closes the bar. Open, the row holds the name field ([hasError] marks it), the
 * photo buttons, the photo ([imageUri]) and the save button. The photo's remove button drops a
 * temporary photo ([onRemoveImageTempClicked]); a photo already in the app's images folder is the
 * thing's own, and [onVoiceInputStarted] removes it.
 */
@Composable
fun InputBar(
    focusRequester: FocusRequester,
    text: String,
    onTextChanged: (String) -> Unit,
    addItemType: AddItemType?,
    hasError: Boolean,
    black: ColorScheme,
    backgroundColorState: Color,
    isToolbarMode: Boolean,
    imageUri: Uri?,
    onRemoveImageTempClicked: () -> Unit,
    onAddImageClicked: () -> Unit,
    onAddPhotoClicked: () -> Unit,
    onAddClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onVoiceInputStarted: RemoveImageHandler,
    qrContainerHeight: Dp,
    rotation: Float,
) {
    // Collapsed, the row holds only the round button. Open, it adds the name field, the photo
    // controls and the save button.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // One button both opens and closes the bar. A single close icon, turned by rotation, shows
        // as the plus or the cross.
        IconButton(onClick = if (isToolbarMode) onCloseClicked else onAddClicked) {
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.size(qrContainerHeight).rotate(rotation),
                tint = black.onSurface,
            )
        }
        // Collapsed, composition stops after the round button. return@Row leaves only the Row's
        // content lambda.
        if (!isToolbarMode) return@Row
        // The keyboard's Done calls onAddClicked as the save button does, but blank text does not
        // hold it back. focusRequester lets FocusRequestEffect focus this field once the bar has
        // opened.
        TextField(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            placeholder = {
                Text(stringResource(if (addItemType == AddItemType.Storage) R.string.item_type_storage else R.string.entry_name_label))
            },
            isError = hasError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onAddClicked() }),
            colors = withTextColor(backgroundColorState),
        )
        // A present photo shows as a 40 dp cropped thumbnail with its remove button. With no
        // photo, the camera and gallery buttons take its place.
        if (imageUri != null) {
            Box {
                AsyncImage(
                    model = imageUri,
                    contentDescription = stringResource(R.string.entry_photo_label),
                    modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                )
                // The view model imports photos from outside its images folder; those inside it
                // already belong to a thing.
                val ownPhoto = imageUri.path?.contains(File.separator + "images/") == true
                // A Uri with no path, or a path outside an images folder, counts as temporary and
                // goes to onRemoveImageTempClicked. The 20 dp button sits in the thumbnail's
                // top-right corner.
                IconButton(
                    onClick = { if (ownPhoto) onVoiceInputStarted.onRemoveImage() else onRemoveImageTempClicked() },
                    modifier = Modifier.align(Alignment.TopEnd).size(20.dp),
                ) {
                    Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = black.onSurface)
                }
            }
        } else {
            IconButton(onClick = onAddPhotoClicked) {
                Icon(painterResource(R.drawable.photo_camera), contentDescription = stringResource(R.string.entry_photo_label), tint = black.onSurface)
            }
            IconButton(onClick = onAddImageClicked) {
                Icon(painterResource(R.drawable.photo_gallery), contentDescription = null, tint = black.onSurface)
            }
        }
        // Save stays disabled while the name is empty or only whitespace.
        IconButton(onClick = onAddClicked, enabled = text.isNotBlank()) {
            Icon(painterResource(R.drawable.ic_check), contentDescription = stringResource(R.string.saved), tint = black.onSurface)
        }
    }
}

/**
 * The barcode row that opens above QrInputField's input row: the code typed or scanned for the
 * new thing (or storage) and the scan button, on the bar's animated colour.
 */
@Composable
fun TagSelectorContent2(
    qr: String,
    onQrChanged: (String) -> Unit,
    addItemType: AddItemType?,
    onScanQrClicked: () -> Unit,
    color: androidx.compose.runtime.State<Color>,
) {
    // Reading color.value here recomposes this row as the colour animates. EditableField takes the
    // theme's colour scheme directly, not the caller's.
    EditableField(qr, onQrChanged, addItemType, androidx.compose.material3.MaterialTheme.colorScheme, color.value, onScanQrClicked, Modifier)
}
