package app.util

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon button showing the drawable [icon] in [tint]; a tap calls [onClick]. */
@Composable
fun ActionIconButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified,
) {
    IconButton(onClick, modifier) {
        // With the default Color.Unspecified, Icon applies no tint, so the drawable keeps its own
        // colours.
        Icon(painterResource(icon), contentDescription, tint = tint)
    }
}
