package app.thinglist.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Sizes of the list rows that the list's slot lambdas (ListItemLambda) share. */
object ListDimens {
    /** The gap between two rows, the same as the placeholder list's. */
    val itemSpacing = 10.dp
}

/**
 * The header row of the list while it loads: the placeholder banner (a round picture and one text
 * line). A null modifier stands for the plain Modifier.
 */
@Composable
fun ListHeader(modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, so callers may pass null instead of a
    // default.
    Box(modifier ?: Modifier) {
        PlaceholderBanner()
    }
}
