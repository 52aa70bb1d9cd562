package app.model

/** The tag the first commit's list screen shows as a filter chip: the app's tag. */
typealias Tag = tags.Tag

/** A thing as the first commit's list screen shows it: the list's item. */
typealias Thing = com.veldenex.homeorganizer.presentation.thinglist.ThingItem
