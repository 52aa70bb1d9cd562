/*
 * Adapts a two- or three-argument suspend transform into a function that takes a collector and an
 * array of values, then emits the transform's result.
 */
package C9

import kotlinx.coroutines.flow.FlowCollector

/** Applies the transform [N3] to the given values and emits its result. */
class J_2 private constructor(
    val J3: Int,
    val N3: Any,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    constructor(transform: suspend (Any?, Any?, Any?) -> Any?) : this(0, transform)

    constructor(transform: suspend (Any?, Any?) -> Any?) : this(1, transform)

    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (J3) {
            // J3 of 0 marks the three-argument form, so the array must hold at least three values
            // or indexing throws.
            0 -> collector.emit((N3 as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2]))
            else -> collector.emit((N3 as suspend (Any?, Any?) -> Any?)(values[0], values[1]))
        }
    }
}
