package app.ui.compose

import androidx.compose.runtime.MutableState

/**
 * A small action on one state, chosen by [kind]. Kind 10 toggles a Boolean state (a chip's menu
 * opening and closing).
 */
class MutableStateSetter(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        10 -> {
            val flag = state as MutableState<Boolean>
            flag.value = !flag.value
            Unit
        }
        else -> throw IllegalArgumentException("No state action of kind $kind")
    }
}
