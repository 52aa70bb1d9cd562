/*
 * Passes a DelayedAction with the given delay to the store's c under ActionDefaults.CONTEXT.
 */
package text.field

import V.d_2

class DispatchAction(
    private val dataStore: d_2,
    private val delay: Long
) {
    suspend fun run() {
        dataStore.c(DelayedAction(delay), ActionDefaults.CONTEXT)
    }
}
