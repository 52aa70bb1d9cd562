package app.thinglist.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A grey (or [color]) shape that stands for content still loading (see PlaceholderList). */
@Composable
internal fun PlaceholderBox(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surfaceVariant,
) {
    // The box has no size of its own. The modifier must give one, or nothing shows. The colour
    // fills shape.
    Box(modifier = modifier.background(color, shape))
}
