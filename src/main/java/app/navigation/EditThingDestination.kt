package app.navigation

import app.messages.ScreenEvent

/** The list has put a thing into its add bar to edit it. */
data object EditThingDestination : ScreenEvent
