package util

import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Replaces the screen's state by [transform] of it, in one atomic update; a non-null [loading]
 * sets the loading flag as well, null leaves it as [transform] made it.
 */
fun <T : Any> MutableStateFlow<UiState<T>>.updateUiState(loading: Boolean?, transform: (UiState<T>) -> UiState<T>) =
    update { state -> transform(state).let { if (loading == null) it else it.copy(loading = loading) } }
