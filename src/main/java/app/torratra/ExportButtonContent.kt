package app.torratra

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.SizeFormatter

// Button content: icon, spacing and the label, followed by the approximate backup size when it is known.
fun ExportButtonContent(
    uiState: TorraTraUiState,
    localRow: Int
): @Composable RowScope.() -> Unit = {
    Icon(
        painterResource(2131165374),
        null,
        tint = MaterialTheme.colorScheme.onPrimary
    )
    Spacer(Modifier.width(8.dp))
    val text = stringResource(localRow)
    val backupSpaceBytes = uiState.backupSpaceBytes
    Text(text + if (backupSpaceBytes > 0L) " (\u2248${SizeFormatter.format(backupSpaceBytes)})" else "")
}
