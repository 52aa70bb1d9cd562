package flows

import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import message.ErrorMessage
import message.UserMessage

/*
 * Ends a screen's running work: the outcome is queued for the screen to show, and the loading
 * flag is cleared in the same update.
 */

fun <T : Any> MutableStateFlow<UiState<T>>.executeSuccess(message: UserMessage) =
    update { it.copy(loading = false, userMessages = it.userMessages + message) }

/**
 * The same as executeSuccess, but the error is added to errorMessages. Errors already queued are
 * kept, and update retries on a concurrent change, so no queued message is lost.
 */
fun <T : Any> MutableStateFlow<UiState<T>>.executeFailure(error: ErrorMessage) =
    update { it.copy(loading = false, errorMessages = it.errorMessages + error) }
