/*
 * Immutable screen state: data plus a loading flag and pending error and user messages; out T lets
 * UiState<Sub> pass as UiState<Super>.
 */
package com.veldenex.homeorganizer.core.presentation

import message.ErrorMessage
import message.UserMessage

data class UiState<out T : Any>(
    val data: T,
    val loading: Boolean = false,
    val errorMessages: List<ErrorMessage> = emptyList(),
    val userMessages: List<UserMessage> = emptyList()
)
