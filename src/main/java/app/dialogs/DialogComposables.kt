package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The fixed pieces of the app's dialogs. */
object DialogComposables {
    /** A dialog's confirming button label: the platform's "OK". */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
