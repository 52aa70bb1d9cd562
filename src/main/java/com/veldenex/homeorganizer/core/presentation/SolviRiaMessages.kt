package com.veldenex.homeorganizer.core.presentation

import message.ErrorMessage
import message.UserMessage

/**
 * What the photo viewer tells its screen once a change of the photo is stored: the screen then
 * goes back to where it was opened from.
 */
sealed interface SolviRiaMessage : UserMessage {
    /**
     * Neither message carries data. Equality is by type, and removing a consumed message from the
     * state relies on that.
     */
    data object OnDatabaseItemPhotoDeleted : SolviRiaMessage
    data object OnDatabaseItemPhotoChanged : SolviRiaMessage
}

/**
 * The photo viewer's failures: deleting the photo ([UnknownError]) or storing a new one
 * ([GlobalConnectionError]). The screen shows both as a general error snackbar.
 */
sealed interface SolviRiaErrorMessage : ErrorMessage {
    data object UnknownError : SolviRiaErrorMessage
    data object GlobalConnectionError : SolviRiaErrorMessage
}
