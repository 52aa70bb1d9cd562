package app.ui.compose3

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

/**
 * Press callback of a click node: the press is tracked only while the node is
 * enabled and has an interaction source.
 */
fun pressHandler(node: ClickableNodeBase): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    if (node.enabled) {
        // Captured here because inside coroutineScope, this refers to the new coroutine scope
        // rather than the press scope.
        val pressScope = this
        val interactionSource = node.interactionSource
        // Without an interaction source there is nothing to emit, so the press is not tracked.
        if (interactionSource != null) {
            coroutineScope {
                trackPressInteraction(pressScope, offset, interactionSource, node)
            }
        }
    }
}
