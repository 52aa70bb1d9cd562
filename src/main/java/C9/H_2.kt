/*
 * Copies the upstream flow into a shared flow under one of three start policies. Eagerly collects
 * at once, Lazily waits for a first subscriber, and any other SharingStarted drives G_2 through
 * its command flow.
 */
package C9

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** Collects [L3] into [M3] according to the sharing policy [K3]. */
class H_2(
    val K3: SharingStarted,
    val L3: Flow<Any?>,
    val M3: MutableSharedFlow<Any?>,
    val N3: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (K3 === SharingStarted.Eagerly) {
            L3.collect(M3)
            return
        }
        if (K3 !== SharingStarted.Lazily) {
            // distinctUntilChanged drops repeated commands, and collectLatest cancels the running
            // handler when a new command arrives, so a later command cancels an ongoing
            // collection.
            K3.command(M3.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(G_2(L3, M3, N3))
            return
        }
        // Lazily: waits for the first subscriber before collecting
        M3.subscriptionCount.first(F_2(2, null))
        L3.collect(M3)
    }
}
