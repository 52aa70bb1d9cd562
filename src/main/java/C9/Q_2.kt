/*
 * Implements a Flow in one of two modes chosen by the constructor. It either runs a suspend block
 * against a collector wrapped with the current context, or combines an array of flows through
 * D9.c_2.a.
 */
package C9

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Q_2 private constructor(
    val q: Int,
    val X: Any,
) : Flow<Any?> {

    constructor(flows: Array<Flow<Any?>>) : this(1, flows)

    constructor(block: suspend (FlowCollector<Any?>) -> Unit) : this(0, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (q) {
            0 -> {
                // Runs the block on a collector bound to the current context
                val safeCollector = D9.A_2(collector, coroutineContext)
                // The finally makes safeCollector.k() run even when the block throws or is
                // cancelled.
                try {
                    (X as suspend (FlowCollector<Any?>) -> Unit)(safeCollector)
                } finally {
                    safeCollector.k()
                }
            }

            else -> {
                val flows = X as Array<Flow<Any?>>
                // Whether collection suspends or returns at once depends on what D9.c_2.a returns
                // from this block.
                suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                    D9.c_2.a(collector, cont, I8.B0_2(flows, 1), m3.g_2(3, null, 0), flows)
                }
            }
        }
    }
}
