package utils

import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import message.ErrorMessage
import message.UserMessage

/*
 * Updates of a screen's UiState, each one atomic update of the flow. A message is queued together
 * with the loading flag that its outcome leaves, and removed once the screen has shown it.
 */

fun <T : Any> MutableStateFlow<UiState<T>>.setLoading(loading: Boolean) =
    update { it.copy(loading = loading) }

fun <T : Any> MutableStateFlow<UiState<T>>.addUserMessage(message: UserMessage, loading: Boolean) =
    update { it.copy(userMessages = it.userMessages + message, loading = loading) }

fun <T : Any> MutableStateFlow<UiState<T>>.addErrorMessage(message: ErrorMessage, loading: Boolean) =
    update { it.copy(errorMessages = it.errorMessages + message, loading = loading) }

fun <T : Any> MutableStateFlow<UiState<T>>.removeUserMessage(message: UserMessage) =
    update { it.copy(userMessages = it.userMessages - message) }

fun <T : Any> MutableStateFlow<UiState<T>>.removeErrorMessage(message: ErrorMessage) =
    update { it.copy(errorMessages = it.errorMessages - message) }
