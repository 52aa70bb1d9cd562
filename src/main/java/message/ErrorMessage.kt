package message

/**
 * An error that a screen's [com.veldenex.homeorganizer.core.presentation.UiState] holds until the
 * screen has shown it and removed it again.
 */
interface ErrorMessage
