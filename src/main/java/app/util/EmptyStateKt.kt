package app.util

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.j
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Shows an icon next to a text label. The icon has no content description because the label beside
 * it carries the meaning.
 */
@Composable
fun EmptyState() {
    Row(
        verticalAlignment = Alignment.P3,
    ) {
        val ic = painterResource(2131165370)
        Icon(
            painter = ic,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.o,
        )
        // Keeps an 8 dp gap between the icon and the label.
        Spacer(modifier = Modifier.j(8.dp))
        Text(
            text = stringResource(2131951663),
            color = MaterialTheme.colorScheme.o,
        )
    }
}

@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit) {
    app.compose.Q0_2.m(
        onClick = onClick,
        modifier = Modifier,
        content = { BottomSheetContent(kind = 2) }
    )
}
