package uistate

import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import message.ErrorMessage
import message.UserMessage

/*
 * Queues a message or an error for the screen to show, in one update of its state; a null
 * [loading] leaves the loading flag as it is.
 */

fun <T : Any> MutableStateFlow<UiState<T>>.emit(message: UserMessage, loading: Boolean?) =
    update { it.copy(userMessages = it.userMessages + message, loading = loading ?: it.loading) }

fun <T : Any> MutableStateFlow<UiState<T>>.emitError(error: ErrorMessage, loading: Boolean?) =
    update { it.copy(errorMessages = it.errorMessages + error, loading = loading ?: it.loading) }
