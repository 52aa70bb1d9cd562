package app.events

import app.messages.ScreenEvent

/**
 * Asks the list to scroll to the row at [index] of its filtered things; -1 when the thing is not
 * among them.
 */
data class ScrollToIndex(val index: Int) : ScreenEvent
