/*
 * Renders the inside of a button as one of four fixed layouts, picked by the integer given at
 * construction. The companion holds one shared instance per layout, and invoking one during
 * composition emits its icon, gap and text at the caller's place in a row.
 */
package app.ui.cloudlambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Button contents, chosen by variant.
class ActionButtonRenderer(private val variant: Int) {
    @Composable
    operator fun invoke(context: RowScope) {
        // Only 0, 1 and 2 are matched explicitly, so 3 and any other value fall to the bug-report
        // layout.
        when (variant) {
            0 -> {
                Icon(Icons.AutoMirrored.Filled.OpenInNew, "Open")
                // padding(8.dp) on an empty Spacer puts 8dp on each side, so it takes up 16dp
                // between the icon and the text.
                Spacer(Modifier.padding(8.dp))
                Text(stringResource(2131951916))
            }
            1 -> {
                // This is the same text as variant 2, and only the colour differs: onError suits a
                // surface filled with the error colour.
                Text(stringResource(2131951908), color = MaterialTheme.colorScheme.onError)
            }
            2 -> {
                Text(stringResource(2131951908), color = MaterialTheme.colorScheme.error)
            }
            else -> {
                Icon(Icons.Filled.BugReport, null)
                Spacer(Modifier.padding(8.dp))
                Text(stringResource(2131952025))
            }
        }
    }

    companion object {
        val openButtonContent = ActionButtonRenderer(0)
        val errorButtonContent = ActionButtonRenderer(1)
        val errorTextButtonContent = ActionButtonRenderer(2)
        val bugReportButtonContent = ActionButtonRenderer(3)
    }
}
