/*
 * Renders one row of a thing list with Jetpack Compose. ThingItemView is the entry point: it
 * animates selection styling, builds a label list from the item's barcode and tags, and lays out a
 * thumbnail followed by the title and label column from ThingItemRow. ItemThumbnail picks between
 * a rectangular storage card with a count badge and a circular photo. Both load an optional photo
 * file from the app's files directory and otherwise show a fixed painter resource. The dp values
 * at the top are the shared sizes these pieces draw with.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.thinglist.ui3

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import java.io.File
import app.util.HighlightBadge
import app.util.LabelRow

/**
 * Minimum height of the whole row in ThingItemView.
 */
val ImageSize = 64.dp

val SpacingSmall = 8.dp
val SpacingMedium = 16.dp
/**
 * 8dp, which is also the corner radius of ThingItemView's default shape.
 */
val DefaultSpacing = SpacingSmall

/**
 * CardWidth by CardHeight gives the 72x56dp box of the storage thumbnail.
 */
val CardHeight = 56.dp // dp
val CardWidth = 72.dp
val IconSize = 40.dp
val TopPadding = 12.dp
/**
 * The circular photo thumbnail is the same 40dp as the storage placeholder icon.
 */
val PhotoSize = IconSize
val IconInset = 6.dp

/**
 * Displays the item name with its labels, followed by an icon button
 * whose content depends on [selected]
 */
@Composable
fun ThingItemRow(
    item: ThingItem,
    selected: Boolean,
    multiSelect: Boolean,
    tags: List<Any>,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Emits a Column and then a Box with no wrapping layout. Inside ThingItemView's Row they
    // become two siblings: the weighted Column takes the free width and the Box sits after it at
    // the end.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        TitleText(item.name)

        // toMutableList copies the list, so inserting the count never changes the caller's list.
        val labels = tags.toMutableList()
        // Only in multi-select mode with at least one object is a count label put first.
        // item.objects is both the plural quantity and the format argument, so 3 picks the plural
        // form for 3 and fills in 3. Zero objects adds nothing.
        if (multiSelect && item.objects > 0) {
            labels.add(0, ItemCount(pluralStringResource(R.plurals.item_count, item.objects, item.objects)))
        }
        LabelRow(labels)
    }
    Box {
        // Both branches keep an IconButton, so the trailing slot takes the same space either way.
        // Only the selected branch draws the chevron, and either one forwards taps to onClick.
        if (selected) {
            IconButton(
                onClick = { onClick() }
            ) {
                Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null)
            }
        } else {
            IconButton(
                onClick = { onClick() }
            ) { }
        }
    }
}

@Composable
fun StorageThumbnail(
    enabled: Boolean,
    shape: Shape,
    selected: Boolean,
    count: Int,
    photoPath: String? = null,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val context = LocalContext.current
    // The background is drawn with the shape first, then clip makes the cropped photo follow the
    // same outline. Clicks and long clicks are ignored when enabled is false.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondaryContainer, shape)
            .clip(shape)
            .size(CardWidth, CardHeight)
            .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick),
    ) {
        if (photoPath == null) {
            Image(
                painter = painterResource(2131165424),
                contentDescription = null,
                modifier = Modifier
                    .size(IconSize)
                    .align(Alignment.Center),
            )
        } else {
            // photoPath is resolved against the app's filesDir. The keyed remember rebuilds the
            // File only when the path changes.
            val file = remember(photoPath) { File(context.filesDir, photoPath) }
            AsyncImage(
                model = file,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
        // The badge shows only while selected is true and count is above zero, pinned to the
        // bottom-end corner over the image.
        HighlightBadge(
            showBadge = selected && count > 0,
            modifier = Modifier.align(Alignment.BottomEnd),
        ) {
            Text(text = count.toString())
        }
    }
}

@Composable
fun PhotoThumbnail(
    enabled: Boolean,
    photoPath: String? = null,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val context = LocalContext.current

    // Uses the same click and clipping setup as the storage card, but in a 40dp circle.
    val modifier = Modifier
        .size(PhotoSize)
        .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape)
        .clip(CircleShape)
        .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick)
    Box(
        modifier = modifier
    ) {
        if (photoPath == null) {
            // Padding comes before size, so inside the 40dp box the 6dp inset on each side limits
            // the placeholder to 28dp, centred.
            Image(
                painter = painterResource(2131165377),
                contentDescription = null,
                modifier = Modifier
                    .padding(IconInset)
                    .size(PhotoSize)
                    .align(Alignment.Center),
            )
        } else {
            val file = remember(photoPath) { File(context.filesDir, photoPath) }
            AsyncImage(
                model = file,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun ItemThumbnail(
    item: ThingItem,
    shape: Shape,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
) {
    // Storage items sit flush at the start, while other items get a 12dp start gap, so the 40dp
    // circle takes 52dp of width.
    val startPadding = if (item.isStorage) 0.dp else TopPadding
    Box(
        modifier = modifier.padding(start = startPadding)
    ) {
        // Only the storage card receives selected and the object count; the photo variant has no
        // badge.
        if (item.isStorage) {
            StorageThumbnail(
                enabled = item.enabled,
                shape = shape,
                selected = selected,
                count = item.objects,
                photoPath = item.photoPath,
                onClick = onClick,
                onLongClick = onLongClick
            )
        } else {
            PhotoThumbnail(
                enabled = item.enabled,
                photoPath = item.photoPath,
                onClick = onClick,
                onLongClick = onLongClick
            )
        }
    }
}

/**
 * Main title for an item
 */
@Composable
fun TitleText(text: String) {
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * [onItemClick] is called when a regular click is happening on the item
 * [onItemLongClick] is called when the item is long clicked
 * [onImageClick] is called when the image is clicked
 * [onImageLongClick] is called when the image is long clicked
 */
@Composable
fun ThingItemView(
    item: ThingItem,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
    onItemLongClick: () -> Unit,
    onImageClick: () -> Unit,
    onImageLongClick: () -> Unit,
    shape: Shape = RoundedCornerShape(topEnd = DefaultSpacing, bottomEnd = DefaultSpacing),
    content: @Composable () -> Unit = {},
) {
    // All three animations follow item.selected, not the selected parameter. A selected item gets
    // a brighter surface, an onBackground border and a 2dp horizontal inset. These animate back to
    // surface, transparent and 0dp when it is deselected.
    val backgroundColor by animateColorAsState(
        targetValue = if (item.selected) {
            MaterialTheme.colorScheme.surfaceBright
        } else {
            MaterialTheme.colorScheme.surface
        },
        label = "backgroundColor",
    )
    val borderColor by animateColorAsState(
        targetValue = if (item.selected) MaterialTheme.colorScheme.onBackground else Color.Transparent,
        label = "borderColor",
    )
    val horizontalPadding by animateDpAsState(
        targetValue = if (item.selected) 2.dp else 0.dp,
        label = "horizontalPadding",
    )

    // Labels start empty and are filled by the effect below only after the first composition. The
    // first frame therefore renders with no labels and noLabels true.
    var labels by remember { mutableStateOf<List<Any>>(emptyList()) }
    var noLabels by remember { mutableStateOf(labels.isEmpty()) }

    // Refresh the shown labels whenever the barcode or the tags change
    LaunchedEffect(item.barcode, item.tags) {
        // The barcode's chip comes first, then the tags
        labels = listOfNotNull<Any>(item.barcode?.let { BarcodeItem(it) }) + item.tags
        // For example, a barcode and two tags give three labels, while no barcode and no tags give
        // an empty list and noLabels true.
        noLabels = labels.isEmpty()
    }

    // Remembered so the ripple's pressed state survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // heightIn keeps the row at least 64dp tall. A disabled item is not clickable and is drawn at
    // half opacity.
    Surface(
        modifier = modifier
            .heightIn(min = ImageSize)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = item.enabled,
                onLongClick = onItemLongClick,
                onClick = onItemClick,
            )
            .alpha(if (item.enabled) 1.0f else 0.5f),
    ) {
        // Padding is applied before background and border, so the animated inset shrinks the
        // painted shape rather than adding space inside it.
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .background(backgroundColor, shape)
                .border(1.dp, borderColor, shape),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ItemThumbnail(
                item = item,
                shape = shape,
                selected = selected,
                onClick = onImageClick,
                onLongClick = onImageLongClick,
                modifier = Modifier,
            )
            // selected here is true only when there are labels, and it decides whether the chevron
            // is drawn. The outer selected flag becomes multiSelect and controls the count label.
            ThingItemRow(
                item = item,
                selected = !noLabels,
                multiSelect = selected,
                tags = labels,
                modifier = Modifier.weight(1f),
                onClick = onItemClick,
            )
            // Extra caller content is appended after the trailing button emitted by ThingItemRow.
            content()
        }
    }
}
