package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Hands each value of [events] to [onEvent] while the screen is at least started; the collection
 * stops in the background and starts again when the screen returns.
 */
@Composable
fun <T> ObserveAsEvents(events: Flow<T>, onEvent: (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on events and the owner, a new flow or owner cancels the old collection and starts a
    // fresh one. onEvent is not a key, so the lambda from the start stays in use.
    LaunchedEffect(events, lifecycleOwner) {
        // Below STARTED the collection is cancelled and restarted on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { onEvent(it) }
        }
    }
}
