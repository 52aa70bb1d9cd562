/*
 * Calls DragObserver.onStop for kind 0 and onCancel for every other kind, returning Empty.VALUE
 * either way.
 */
package app.input

import base.Empty
import functions.Action0

class VoidCallback(private val viewModel: DragObserver, private val kind: Int) : kotlin.jvm.internal.m_2(0), Action0 {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                viewModel.onStop()
                return Empty.VALUE
            }
            else -> {
                viewModel.onCancel()
                return Empty.VALUE
            }
        }
    }
}
