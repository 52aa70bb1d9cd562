/*
 * Wraps one MutableState in a zero-argument function whose kind picks the effect. Most kinds write
 * a fixed value or toggle a Boolean, while kinds 20 to 22 read a field from a UiState held in the
 * state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.domain.Idle
import app.domain.LoggedIn
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

// Updates or reads the captured state, depending on kind.
class UploadBackupAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = LoggedIn(null, null)
            3 -> state.value = Idle
            4 -> state.value = false
            // Toggling casts the current value to Boolean, so the state must already hold a
            // non-null Boolean or the cast throws.
            5 -> state.value = !(state.value as Boolean)
            6 -> state.value = true
            7 -> state.value = !(state.value as Boolean)
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = false
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = Pair(false, null)
            20 -> {
                // Reads return early and skip the Unit below. They need the state to hold a
                // UiState, and kind 22 also needs its data to be ThingListData.
                return (state.value as UiState<*>).errorMessages
            }
            21 -> {
                return (state.value as UiState<*>).userMessages
            }
            22 -> {
                return ((state.value as UiState<*>).data as ThingListData).showAdvanceAddEditThing
            }
            23 -> {
                state.value = true
            }
            else -> {
                state.value = false
            }
        }
        // Writing kinds, including unlisted kinds handled by else, return Unit, so only kinds 20
        // to 22 give callers a meaningful result.
        return Unit
    }
}
