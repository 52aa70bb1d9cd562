package dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.veldenex.homeorganizer.R

/**
 * A dialog that stays up while a long task runs: its icon, [text] and a bar at [progress] (0 to
 * 1). It cannot be dismissed by tapping outside; [onCancel], when given, adds a button that stops
 * the task.
 */
@Composable
fun ProgressDialog(@DrawableRes iconRes: Int, text: String, onCancel: (() -> Unit)?, progress: Float) {
    // Back press and outside taps are turned off and onDismissRequest does nothing, so the dialog
    // closes only when the caller stops showing it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            if (onCancel != null) {
                // Labelled with the close string. When onCancel is null the dialog has no button
                // at all.
                TextButton(onClick = onCancel) { Text(stringResource(R.string.close)) }
            }
        },
        icon = { Icon(painterResource(iconRes), contentDescription = null) },
        text = {
            Column {
                Text(text)
                Spacer(Modifier.height(16.dp))
                // The lambda lets the bar read progress when it draws; progress is expected to run
                // from 0 to 1.
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}
