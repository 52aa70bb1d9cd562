package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import shared.ClickCallback

/**
 * One-line status messages of the cloud screens: an icon or an action beside a text. [alpha] dims
 * a message that no longer applies; null shows it fully.
 */
object StatusMessages {

    /** The icon [iconRes] and [text]; a tap on the message runs [onClick]. */
    @Composable
    fun statusMessage(iconRes: Int, text: String, onClick: ClickCallback, modifier: Modifier, alpha: Float?) {
        // Dimming does not disable the message: at any alpha a tap still runs onClick. The padding
        // comes after clickable, so the padded area is part of the tap target.
        Row(
            modifier.alpha(alpha ?: 1f).clickable(onClick = onClick).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so a screen reader announces only the text.
            Icon(painterResource(iconRes), contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** [text] with a button labelled by the string [labelRes] that runs [onCancel]. */
    @Composable
    fun cancellableStatusMessage(
        labelRes: Int,
        text: String,
        onCancel: () -> Unit,
        modifier: Modifier = Modifier,
        alpha: Float? = null,
    ) {
        // Padding is at the start only; on the end side the TextButton's own padding holds the
        // button off the edge.
        Row(modifier.alpha(alpha ?: 1f).padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text all the width the button leaves, which keeps the button at
            // the row's end.
            Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = onCancel) { Text(stringResource(labelRes)) }
        }
    }
}
