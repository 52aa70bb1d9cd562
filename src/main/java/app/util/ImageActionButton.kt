package app.util

import androidx.annotation.DrawableRes
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** A round button showing the drawable [icon]; a tap runs [onClick]. */
@Composable
fun ImageActionButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    FilledTonalIconButton(onClick = onClick) {
        // The icon takes the button's content colour. The tonal container gives the round shape.
        Icon(painterResource(icon), contentDescription = null)
    }
}
