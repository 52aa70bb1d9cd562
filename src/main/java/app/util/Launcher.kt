package app.util

import app.state.updateData as updateScreenData
import app.state.updateDataWithMessage
import com.veldenex.homeorganizer.core.presentation.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import message.UserMessage

/**
 * The screen-state updates of app.state for the list's merged lambdas (ThingFlagLambda,
 * ThingTypeLambda, TextUpdateLambda...), whose types only say that they take the screen data and
 * give it back changed.
 */
@Suppress("UNCHECKED_CAST")
object Launcher {
    /** Replaces the screen data by [transform] of it; a null [loading] leaves the flag as it is. */
    fun <T : Any> updateData(state: MutableStateFlow<UiState<T>>, loading: Boolean?, transform: (Nothing) -> Any?) =
        state.updateScreenData(loading) { (transform as (T) -> T)(it) }

    /** Replaces the screen data by [transform] of it and queues [message] in the same update. */
    fun <T : Any> updateDataAndSend(state: MutableStateFlow<UiState<T>>, transform: (Nothing) -> Any?, message: UserMessage) =
        state.updateDataWithMessage({ (transform as (T) -> T)(it) }, message)
}
