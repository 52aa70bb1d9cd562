package app.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Buttons of the list's bars. The colours come as the packed values of Compose colours
 * (Color.value), the form the list's restart lambdas (ThingListActionButtonLambda) hold them in.
 */
object ButtonUtils {
    /**
     * A filled button with a leading [icon] tinted [color] and a [text] label, drawn in
     * [backgroundColor] with [contentColor] for the label; [onClick] runs on a tap.
     */
    @Composable
    fun actionButton(
        modifier: Modifier,
        icon: ImageVector,
        text: String,
        color: Long,
        backgroundColor: Long,
        contentColor: Long,
        onClick: () -> Unit,
    ) {
        // The Long holds Color's packed 64 bits. toULong keeps those bits as they are, so a
        // negative Long still gives back the colour it came from.
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(backgroundColor.toULong()),
                contentColor = Color(contentColor.toULong()),
            ),
        ) {
            // The label names the action, so the icon has no content description. Its tint comes
            // from color, apart from the button's contentColor.
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(color.toULong()))
            Spacer(Modifier.width(8.dp))
            Text(text)
        }
    }
}
