package uistate

/** Whether the soft keyboard is open, as the screen last measured it. */
data class KeyboardState(val isVisible: Boolean)
