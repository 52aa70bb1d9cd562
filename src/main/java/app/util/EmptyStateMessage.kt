package app.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** What an empty list shows: a large [icon] above the [message], both centred and muted. */
@Composable
fun EmptyStateMessage(message: String, modifier: Modifier = Modifier, @DrawableRes icon: Int) {
    // The caller's modifier comes before the padding, so its size or placement applies outside the
    // 32 dp inset.
    Column(modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon has no description because the message below says it. Icon and text share
        // onSurfaceVariant, so both read as muted.
        Icon(painterResource(icon), null, Modifier.size(48.dp), MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(16.dp))
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
}
