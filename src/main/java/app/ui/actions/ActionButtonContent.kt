package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/**
 * The path bar's sort button: sorts the list by name through [onClick]. [kind] is the variant
 * number its callers pass (only the sort button exists).
 */
@Suppress("UNUSED_PARAMETER")
fun ActionButtonContent(onClick: () -> Unit, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    TextButton(onClick = onClick) {
        // [kind] is never read, so every caller gets this same sort-by-name button.
        Text(stringResource(R.string.thinglist_sort_by_name))
    }
}
