package com.veldenex.homeorganizer.app.util

import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import message.ErrorMessage
import message.UserMessage

/*
 * Drops a message once the screen has shown it, so a state emitted again does not repeat it.
 */

fun <T : Any> MutableStateFlow<UiState<T>>.consumeError(error: ErrorMessage) =
    update { it.copy(errorMessages = it.errorMessages - error) }

/**
 * A message not in the list leaves the state unchanged. update retries if another writer changes
 * the state meanwhile.
 */
fun <T : Any> MutableStateFlow<UiState<T>>.consumeUserMessage(message: UserMessage) =
    update { it.copy(userMessages = it.userMessages - message) }
