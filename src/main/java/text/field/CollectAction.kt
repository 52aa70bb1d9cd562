/*
 * Holds a state and a store, and in collect passes both together with the caller's scope into one
 * chained call.
 */
package text.field

import C9.v_2
import Z2.h_2
import V.d_2
import kotlinx.coroutines.CoroutineScope
import t0.K0_2

class CollectAction(private val state: K0_2, private val store: d_2) {
    suspend fun collect(scope: CoroutineScope) {
        t0.d_2.R(h_2(23, state)).c(v_2(store, 6, scope))
    }
}
