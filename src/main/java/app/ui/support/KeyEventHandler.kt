/*
 * Attaches caller-assigned key handlers to a modifier node; a null handler leaves the event
 * unconsumed.
 */
package app.ui.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyInputModifierNode
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Modifier node that forwards key events to the configured handlers.
 */
class KeyEventHandler : Modifier.Node(),
    KeyInputModifierNode {

    var keyHandler: ((ComposeKeyEvent) -> Boolean)? = null
    var fallbackKeyHandler: ((ComposeKeyEvent) -> Boolean)? = null

    /**
     * The pre-key pass goes through fallbackKeyHandler before the normal pass; returning true
     * consumes the event, so onKeyEvent never sees it.
     */
    override fun onPreKeyEvent(event: ComposeKeyEvent): Boolean {
        return fallbackKeyHandler?.run { invoke(event) } ?: false
    }

    override fun onKeyEvent(event: ComposeKeyEvent): Boolean {
        return keyHandler?.run { invoke(event) } ?: false
    }
}
