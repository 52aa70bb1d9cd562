package app.thinglist.ui2

import message.UserMessage

/** A text for the list's snackbar, already translated ([CollectHeaderJob][collectHeader]). */
data class SnackbarEvent(val message: String) : UserMessage
