/*
 * Renders one of two composable bodies, chosen by i, each time it is invoked with a composer and a
 * changed-flags number. When i is 0, color is read as a packed pair of floats. If it holds a real
 * position, the icon from HandleIcon.content goes inside a layout node whose modifier is built
 * from those floats. Otherwise the icon is emitted directly with content as its modifier chain.
 * Any other i resolves body typography and provides color around a remembered wrapper of content.
 * Both branches skip their work when the flags' low two bits equal 2 and the composer allows
 * skipping.
 */
package app.input

import base.Empty
import colors.ColorProviders
import functions.Action2
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.BoxLayouts
import layout.WrappedContent
import node.NodeOps
import runtime.ComposeContext
import runtime.Updates
import theme.TextTokens
import typography.Styles
import ui.Alignments
import ui.ModifierChain
import ui.Modifiers
import util.Support

class IconContentLambda(
    private val i: Int,
    private val color: Long,
    private val content: Any?
) : kotlin.jvm.internal.m_2(2), Action2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposeContext
        when (i) {
            0 -> {
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping()) {
                    // This packed value marks an unspecified position.
                    if (this.color != 9205357640488583168L) {
                        composer.startGroup(1828881000)
                        // The high 32 bits hold the float bits of x and the low 32 bits those of
                        // y. For example, x = 2.0f and y = 1.0f pack to 0x400000003F800000.
                        val x = Float.fromBits((color shr 32).toInt())
                        val y = Float.fromBits((color and 0xffffffffL).toInt())
                        val modifier = androidx.compose.foundation.layout.c_2.i(content as ModifierChain, x, y, 0.0f, 0.0f, 12)
                        val policy = BoxLayouts.policy(Alignments.start, false)
                        val hash = composer.compoundKeyHash
                        val locals = composer.currentLocals()
                        val materialized = Modifiers.materialize(modifier, composer)
                        val factory = NodeOps.factory
                        composer.startNode()
                        // A node is created only while the composer is inserting. On recomposition
                        // the existing node is reused, and only the setters below update it.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updates.set(policy, NodeOps.setMeasurePolicy, composer)
                        Updates.set(locals, NodeOps.setLocals, composer)
                        val setHash = NodeOps.setCompositeHash
                        // The hash is written on first insertion, or when the remembered value
                        // differs from the current compound key hash, so an unchanged hash causes
                        // no write.
                        if (composer.inserting || composer.rememberedValue() != hash) {
                            Support.applyHash(hash, composer, hash, setHash)
                        }
                        Updates.set(materialized, NodeOps.setModifier, composer)
                        HandleIcon.content(0, 1, null, composer)
                        // end(true) pairs with startNode and end(false) with startGroup, so they
                        // close in the reverse order of opening.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startGroup(1829217412)
                        HandleIcon.content(0, 0, content as ModifierChain, composer)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping()) {
                    val typography = Styles.resolve(TextTokens.body, composer)
                    // The composable content is wrapped and remembered under its own key before
                    // ColorProviders.provide applies color and the resolved typography to it.
                    val content2 = ComposableBlocks.remember(-1771489750, WrappedContent(content as ComposableBlock, 4), composer)
                    ColorProviders.provide(this.color, typography, content2, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Empty.VALUE
    }
}
