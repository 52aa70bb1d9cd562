/*
 * Holds resume state for a suspending call: invokeSuspend stores the resumed value in result, sets
 * the sign bit on label, and re-enters LifecycleSupport.await with itself as the continuation.
 */
package app.imageload

import androidx.lifecycle.p_2
import app.util.LifecycleSupport
import coroutine.core.Completion
import coroutine.support.Continuation
import kotlin.jvm.internal.x

class SuspendStateMachine(completion: Completion?) : Continuation(completion) {
    var converted: p_2? = null

    var step: x? = null
    public var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(param1: Any?): Any? {
        result = param1
        // The sign bit marks a resumed call.
        val flaggedLabel = label or Integer.MIN_VALUE
        label = flaggedLabel
        return LifecycleSupport.await(null, this)
    }
}
