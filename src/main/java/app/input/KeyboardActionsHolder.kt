/*
 * Holds a keyboard controller, keyboard actions that must be assigned before they are read, and an
 * optional focus requester.
 */
package app.input

import focus.FocusController
import platform.KeyboardController

class KeyboardActionsHolder(val owner: KeyboardController) {
    lateinit var keyboardActions: KeyboardActions
    var focusRequester: FocusController? = null
}
