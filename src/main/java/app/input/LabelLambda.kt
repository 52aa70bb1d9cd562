/*
 * Re-invokes HandleIcon.content with the stored modifier and flags. It ignores the second invoke
 * argument and returns Empty.VALUE.
 */
package app.input

import base.Empty
import functions.Action2
import runtime.ComposeContext
import runtime.Updates
import ui.ModifierChain

class LabelLambda(
    private val modifier: ModifierChain,
    private val flags: Int,
    private val changed: Int
) : kotlin.jvm.internal.m_2(2), Action2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposeContext

        val i = flags

        // Bit 0 of flags is forced on before Updates.updateChangedFlags processes it, and changed
        // is passed as the second argument.
        HandleIcon.content(
            Updates.updateChangedFlags(i or 1),
            changed,
            modifier,
            composer
        )

        return Empty.VALUE
    }
}
