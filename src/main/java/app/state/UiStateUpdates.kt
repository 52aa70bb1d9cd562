package app.state

import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import message.ErrorMessage
import message.UserMessage

/*
 * Updates of a screen's UiState. Each runs as one atomic update of the flow; where a `loading`
 * argument is given, null leaves the loading flag as it is.
 */

fun <T : Any> MutableStateFlow<UiState<T>>.setLoading(loading: Boolean) =
    update { it.copy(loading = loading) }

/** Replaces the screen data by [transform] of it. */
fun <T : Any> MutableStateFlow<UiState<T>>.updateData(loading: Boolean? = null, transform: (T) -> T) =
    update { it.copy(data = transform(it.data), loading = loading ?: it.loading) }

/** Replaces the screen data and queues [message] in the same update. */
fun <T : Any> MutableStateFlow<UiState<T>>.updateDataWithMessage(transform: (T) -> T, message: UserMessage) =
    update { it.copy(data = transform(it.data), userMessages = it.userMessages + message) }

/** Queues [message] for the screen to show. */
fun <T : Any> MutableStateFlow<UiState<T>>.showMessage(message: UserMessage, loading: Boolean?) =
    update { it.copy(userMessages = it.userMessages + message, loading = loading ?: it.loading) }

/** Queues [message] for the screen to show. */
fun <T : Any> MutableStateFlow<UiState<T>>.showError(message: ErrorMessage, loading: Boolean?) =
    update { it.copy(errorMessages = it.errorMessages + message, loading = loading ?: it.loading) }

/**
 * Same as showMessage: a success notice joins the user message queue.
 */
fun <T : Any> MutableStateFlow<UiState<T>>.showSuccess(message: UserMessage, loading: Boolean?) =
    showMessage(message, loading)

/**
 * Same as showError: the message joins the error queue, not the user message queue.
 */
fun <T : Any> MutableStateFlow<UiState<T>>.addMessage(message: ErrorMessage, loading: Boolean?) =
    showError(message, loading)

/** Drops [message] once the screen has shown it. */
fun <T : Any> MutableStateFlow<UiState<T>>.removeMessage(message: UserMessage) =
    update { it.copy(userMessages = it.userMessages - message) }

/**
 * Counterpart of showError and addMessage; the screen calls it once the error is shown, so it does
 * not show again.
 */
fun <T : Any> MutableStateFlow<UiState<T>>.removeError(message: ErrorMessage) =
    update { it.copy(errorMessages = it.errorMessages - message) }
