package app.messages

import message.ErrorMessage
import message.UserMessage

/*
 * Messages of the preferences screen: app.preferences.ui.UiStateSideEffects shows each one in a
 * snackbar and then removes it from the screen's state.
 */

/** The signed-in Google account could not be fetched. */
data object FetchAccountAction : ErrorMessage

/** The earlier sign-in session could not be restored. */
data object RestoreSessionAction : ErrorMessage

/** The user was signed out of Google Drive. */
data object SignOutAction : UserMessage
