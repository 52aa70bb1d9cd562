package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The fixed pieces of a settings switch row. */
object SwitchRowComposables {
    /** The row's label. */
    val label: @Composable () -> Unit = { Text("Show details") }
}

/** The action beside a switch row's label: an info button that calls [onClick]. */
@Composable
fun SwitchActionContent(onClick: () -> Unit) {
    // onClick is passed as it is: each press calls it once.
    IconButton(onClick) {
        Icon(Icons.Outlined.Info, null)
    }
}
