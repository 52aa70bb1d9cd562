package dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/**
 * Composable contents shared by the dialogs' buttons.
 */
object DialogSingletons {
    /** The label of a dialog's closing text button. */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
