/*
 * Composables for a muted placeholder row and a text button. EmptyState lays out an icon, an 8dp
 * gap and a text in one vertically centred row, and tints both with the theme's onSurfaceVariant.
 * ActionButton passes its modifier and click handler straight to a Material3 TextButton whose
 * content comes from elsewhere.
 */
package app.util

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun EmptyState() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's contentDescription is null, so accessibility services treat it as decorative
        // and announce only the text beside it.
        val ic = painterResource(2131165370)
        Icon(
            painter = ic,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(2131951663),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit) {
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        content = app.ui.compose.BottomSheetContent.TextButtonContent
    )
}
