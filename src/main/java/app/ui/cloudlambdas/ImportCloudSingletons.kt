package app.ui.cloudlambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * Composable contents shared by the cloud import screen.
 */
object ImportCloudSingletons {
    /** The label of the sign-in prompt's button. */
    val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_sign_in)) }

    /** A restore or download under way: a spinner and the request to keep the app open. */
    val progressContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The spinner has no progress value, so it spins until the block is hidden. Its 24 dp
            // size and 2 dp stroke let it sit beside one line of text.
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            // The 12 dp start padding spaces the text from the spinner, the same as in the error
            // row below.
            Text(stringResource(R.string.backup_keep_app_open), Modifier.padding(start = 12.dp))
        }
    }

    /** A restore that ended well. */
    val noticeContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(stringResource(R.string.drive_backup_restored), Modifier.fillMaxWidth().padding(16.dp))
    }

    /** A drive error, in the theme's error colour. */
    val errorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no description because the error text beside it says what went wrong.
            // Both take the theme's error colour.
            Icon(painterResource(R.drawable.ic_error), null, tint = MaterialTheme.colorScheme.error)
            Text(
                stringResource(R.string.drive_error_message), Modifier.padding(start = 12.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
