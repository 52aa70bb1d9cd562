/*
 * A stateless node operation; DEFAULT is a shared instance, usable since the class holds no state.
 */
package app.compose.nodeops

import androidx.compose.runtime.ComposeNodeLifecycleCallback

class ComposeNodeLifecycleOp : NodeOp() {
    override fun applyNode(
        applier: T2.m_2,
        typeHolder: b4.a_2,
        slots: t0.z0_2,
        rememberManager: K6.a_2
    ) {
        // Throws ClassCastException when the held value is not a ComposeNodeLifecycleCallback.
        val node = typeHolder.k() as ComposeNodeLifecycleCallback
        node.i()
    }

    companion object {
        val DEFAULT: ComposeNodeLifecycleOp =
            ComposeNodeLifecycleOp()
    }
}
