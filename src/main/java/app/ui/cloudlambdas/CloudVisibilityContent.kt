package app.ui.cloudlambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldenex.homeorganizer.R

/**
 * The delete control of a selected backup: kind 1 is the trash icon that asks for confirmation,
 * kind 0 the "Delete" button that confirms it. Both are disabled while [enabled] is false (an
 * import is running).
 */
class CloudVisibilityContent(
    val kind: Int,
    val onClick: () -> Unit,
    val enabled: Boolean,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Every kind other than 0 falls through to the trash icon, not only kind 1.
        if (kind == 0) {
            // The error colours mark this confirming button as destructive. It is disabled like
            // the icon while an import is running.
            Button(
                onClick = onClick,
                modifier = Modifier.height(42.dp),
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                ),
            ) {
                // This icon has no description because "Delete" is written beside it. The lone
                // icon button below carries the description instead.
                Icon(painterResource(R.drawable.ic_delete), contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.delete))
            }
        } else {
            IconButton(onClick = onClick, enabled = enabled) {
                Icon(painterResource(R.drawable.ic_delete), contentDescription = stringResource(R.string.delete))
            }
        }
    }
}
