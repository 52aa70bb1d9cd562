package app.thinglist.ui3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.presentation.thinglist.ThingItem

/** The corner radius of a selected thing row (ThingRowContent); unselected rows are square. */
val ThingRowCornerRadius = 8.dp

/** The gap between a row's picture and its details. */
val ThingRowSpacing = 8.dp

/** The space above and below a row's content. */
val ThingRowVerticalPadding = 4.dp

/**
 * The picture at the start of a thing row: the thing's image, cropped to the card size
 * (CardWidth by CardHeight) with rounded corners. Taps and long taps reach the callbacks only
 * while [enabled].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThingItemRow(
    item: ThingItem,
    image: ImageBitmap,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first. Crop fills CardWidth by CardHeight and cuts off the
    // overflow. Clipping before combinedClickable keeps the press ripple inside the rounded
    // corners. While not enabled, neither tap reaches its callback.
    Image(
        bitmap = image,
        contentDescription = item.name,
        modifier = modifier
            .size(CardWidth, CardHeight)
            .clip(RoundedCornerShape(ThingRowCornerRadius))
            .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}
