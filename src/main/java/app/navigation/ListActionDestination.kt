package app.navigation

import app.messages.ScreenEvent

/** The list has been brought back to its plain state before it leads on to another screen. */
data object ListActionDestination : ScreenEvent
