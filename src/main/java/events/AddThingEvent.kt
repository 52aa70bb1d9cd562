package events

import app.messages.ScreenEvent

/** The add bar has opened for a new thing (ThingListLambda, kind 9): its name field takes the input. */
data object AddThingEvent : ScreenEvent
