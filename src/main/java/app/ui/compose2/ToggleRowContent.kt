/*
 * Holds the arguments for one ToggleRow and renders it when invoked, so a row's index, count,
 * checked and enabled state, toggle callback, modifier and optional badge can be captured ahead of
 * composition and passed on unchanged.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.support2.ToggleRow

internal class ToggleRowContent(
    private val index: Int,
    private val count: Int,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onToggle: () -> Unit,
    private val modifier: Modifier,
    private val badge: Int?,
) {
    @Composable
    operator fun invoke() {
        ToggleRow(
            index = index,
            count = count,
            checked = checked,
            enabled = enabled,
            onToggle = onToggle,
            modifier = modifier,
            badge = badge,
        )
    }
}
