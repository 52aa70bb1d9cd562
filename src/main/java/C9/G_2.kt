package C9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand

/** Handles a sharing command for the shared flow [M3]. */
class G_2(
    val L3: Flow<Any?>,
    val M3: MutableSharedFlow<Any?>,
    val N3: Any?,
) : suspend (SharingCommand) -> Unit {

    override suspend fun invoke(command: SharingCommand) {
        // Ordinal 1 (stop) needs no case because collectLatest cancels the running collection when
        // the next command arrives.
        when (command.ordinal) {
            // Start: collects the upstream into the shared flow
            0 -> L3.collect(M3)
            // Stop and reset: clears the replay cache or restores the initial value
            2 -> if (N3 === W_2.a) {
                M3.resetReplayCache()
            } else {
                // Swaps the replay value without suspending.
                M3.tryEmit(N3)
            }
        }
    }
}
