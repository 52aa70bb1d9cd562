/*
 * Base for node operations: subclasses implement applyNode, while the describe methods give
 * overridable default parameter labels and toString reports only the concrete class name.
 */
package app.compose.nodeops

abstract class NodeOp(val groupKey: Int = 0, val dataKey: Int = 0) {
    abstract fun applyNode(
        applier: T2.m_2,
        typeHolder: b4.a_2,
        slots: t0.z0_2,
        rememberManager: K6.a_2
    )

    open fun describeIntParameter(groupKey: Int): String {
        return "IntParameter($groupKey)"
    }

    open fun describeObjectParameter(dataKey: Int): String {
        return "ObjectParameter($dataKey)"
    }

    final override fun toString(): String {
        // An anonymous subclass has a null simpleName and so prints as an empty string.
        return this::class.simpleName ?: ""
    }
}
