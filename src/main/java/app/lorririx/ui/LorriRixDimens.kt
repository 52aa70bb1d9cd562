package app.lorririx.ui

import androidx.compose.ui.unit.dp

/**
 * Sizes of the add/edit form's photo and of the buttons beside it.
 */
object LorriRixDimens {
    val buttonSpacing = 8.dp
    /**
     * Width and height are equal, so the photo is square.
     */
    val imageWidth = 96.dp
    val imageHeight = 96.dp
    val imageCornerRadius = 12.dp
}
