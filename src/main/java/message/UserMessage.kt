package message

/**
 * A message for the user that a screen's [com.veldenex.homeorganizer.core.presentation.UiState]
 * holds until the screen has shown it (usually as a snackbar) and removed it again.
 */
interface UserMessage
