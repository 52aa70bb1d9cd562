package app.support2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of a string resource, read in composition from the current configuration. */
object StringResources {
    /**
     * This is composable because stringResource reads the current configuration, so call it only
     * during composition.
     */
    @Composable
    fun get(@StringRes id: Int): String = stringResource(id)
}
