package app.common

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.veldenex.homeorganizer.R

/**
 * The colours of a filled button, each read from the theme when the button is drawn: the
 * [containerColor] behind it and the [contentColor] of what it shows.
 */
class ButtonStyle(
    val containerColor: @Composable () -> Color,
    val contentColor: @Composable () -> Color,
)

/** What a styled button shows: the zap icon, tinted with the style's content colour. */
@Composable
fun ButtonStyleContent(style: ButtonStyle) {
    /**
     * A null description marks the icon as decorative, so screen readers skip it. The colour
     * lambda is read during composition and follows the current theme.
     */
    Icon(painterResource(R.drawable.zap_white_24dp), null, tint = style.contentColor())
}
