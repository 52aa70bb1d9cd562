/*
 * Forwards a pointer callback to DragObserver by kind. Kind 0 passes a packed start point to
 * onStart; every other kind passes the change's delta to onDrag and then consumes the change.
 */
package app.input

import base.Empty
import functions.Action1
import geometry.PackedPoint
import pointer.PointerChange
import pointer.Positions

class PointerEventCallback(private val viewModel: DragObserver, private val kind: Int) : kotlin.jvm.internal.m_2(1), Action1 {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                viewModel.onStart((p1 as PackedPoint).value)
                return Empty.VALUE
            }
            else -> {
                val event = p1 as PointerChange
                viewModel.onDrag(Positions.delta(event, false))
                event.consume()
                return Empty.VALUE
            }
        }
    }
}
