/*
 * Holds the resume label, saved locals and last result for a suspended
 * ThingTreeQueries.getAncestors call, and resuming re-enters that function with this object.
 */
package app.continuation

import app.util.ThingTreeQueries

/**
 * Suspension state of [ThingTreeQueries.getAncestors].
 */
class ItemsLoadContinuation(continuation: g9.d_2) : i9.c_2(continuation) {
    @JvmField
    var label: Int = 0
    @JvmField
    var `L$0`: ThingDao? = null
    @JvmField
    var `L$1`: kotlin.jvm.internal.x? = null
    @JvmField
    var `L$2`: kotlin.jvm.internal.x? = null
    @JvmField
    var `L$3`: List<*>? = null
    @JvmField
    var result: Any? = null

    override fun j(obj: Any?): Any? {
        this.result = obj
        // Sets the top bit of label, which getAncestors can test to tell a resumed call from a
        // fresh one.
        this.label = this.label or Int.MIN_VALUE
        // Both arguments are null because the state the call needs lives in this object's fields.
        return ThingTreeQueries.getAncestors(null, null, this)
    }
}
