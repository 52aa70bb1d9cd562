package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.lorririx.ui.LorriRixDimens
import app.lorririx.LorriRixEvent
import app.lorririx.LorriRixUiState
import coil.compose.AsyncImage

/**
 * A click with the theme's ripple, which can be switched off.
 */
fun Modifier.clickableWithRipple(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)

/**
 * A click with the theme's ripple.
 */
fun Modifier.rippleClick(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/**
 * The form's photo, with the button that takes it away again.
 */
@Composable
fun ThingImage(state: LorriRixUiState, onEvent: (LorriRixEvent) -> Unit) {
    // The photo is cropped to fill the fixed frame from LorriRixDimens, with the frame's corner
    // radius.
    Box {
        AsyncImage(
            model = state.image,
            contentDescription = null,
            modifier = Modifier
                .width(LorriRixDimens.imageWidth)
                .height(LorriRixDimens.imageHeight)
                .clip(RoundedCornerShape(LorriRixDimens.imageCornerRadius)),
            contentScale = ContentScale.Crop,
        )
        // The remove control sits over the photo's top-right corner. A tap only sends
        // OnRemoveImageClick; the view model clears the image.
        Box(Modifier.align(Alignment.TopEnd)) {
            showImageRemoveButton(state.image) { onEvent(LorriRixEvent.OnRemoveImageClick) }
        }
    }
}

/**
 * Where the photo goes while the form has none: buttons to pick one or to take one.
 */
@Composable
fun ThingImagePlaceholder(state: LorriRixUiState, modifier: Modifier, onEvent: (LorriRixEvent) -> Unit) {
    Box(modifier) {
        // Both actions only send events to onEvent; picking from the gallery and taking a picture
        // happen elsewhere.
        showImageAttachment(
            state.image,
            { onEvent(LorriRixEvent.OnPickImageClick) },
            { onEvent(LorriRixEvent.OnTakePictureClick) },
        )
    }
}
