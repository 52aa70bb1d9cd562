package app.ui.cloudlambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldenex.homeorganizer.R

/**
 * Composable contents shared by the cloud import screen.
 */
object ImportCloudSingletons {
    /** The label of the sign-in prompt's button. */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_sign_in)) }
}
