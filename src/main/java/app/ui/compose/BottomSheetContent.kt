/*
 * Holds reusable composable content lambdas for bottom sheet slots and a text button label, kept
 * as object fields so the same instances are passed on each use.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.TextButtonLabel

object BottomSheetContent {
    /**
     * A fixed label drawn as the drag handle's title.
     */
    private const val DEFAULT_TEXT_BUTTON = "Title"

    /**
     * Placeholder for slots that must receive content but should draw nothing.
     */
    val EmptyContent: @Composable BoxScope.() -> Unit = {}

    // Content of ModalBottomCustomDragHandle
    val DragHandle: @Composable BoxScope.() -> Unit = {
        Text(
            text = DEFAULT_TEXT_BUTTON,
            modifier = Modifier.align(Alignment.CenterStart),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }

    val TextButtonContent: @Composable RowScope.() -> Unit = {
        TextButtonLabel()
    }
}
