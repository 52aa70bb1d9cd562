package app.ui.compose

import M0.S_2

import S0.I_2

import a0.p0_2
import a0.q0_2

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

import app.util.I6_2
import app.util.o5_2
import app.util.s0_2
import app.util.u0_2

import app.support2.F3_2

import q0.D0_2
import q0.G0_2
import q0.Q0_2

import t0.K0_2
import t0.U_2
import t0.e0_2

/**
 * Each instance holds up to three captured values and a kind that picks which of five composable
 * bodies invoke runs; the captured slots mean different things per kind.
 */
class ThingListLambda(
    @JvmField val capturedX: Any?,
    @JvmField val capturedY: Any?,
    @JvmField val capturedZ: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch reads p1 as the composer and p2 as the changed flags; when those flags mark
        // the inputs unchanged and the composer allows skipping, the branch skips instead of
        // emitting.
        when (kind) {
            0 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // The colors are read inside composition because each color slot is itself a
                    // composable lambda called with the composer and 0.
                    val colors = capturedY as ActionButtonColors
                    val containerColor = (colors.container.invoke(composer, 0) as M0.t_2).a
                    val buttonColors: D0_2 = Q0_2.r(
                        containerColor,
                        (colors.content.invoke(composer, 0) as M0.t_2).a,
                        composer,
                    )
                    val border: W.v_2 = I6_2.a(1f, (colors.border.invoke(composer, 0) as M0.t_2).a)
                    // The count may be null and is passed through to the button content unchanged.
                    val count = capturedZ as Int?
                    val content = B0.d_2.b(-943053984, G8.e_2(count, 1, colors), composer)
                    Q0_2.j(
                        capturedX as () -> Unit,
                        null,
                        false,
                        null,
                        buttonColors,
                        border,
                        null,
                        content,
                        composer,
                        12582912,
                        78,
                    )
                }
            }

            1 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // The action shows only when the first captured flag is set and the second
                    // captured flag is clear.
                    val visible = (capturedX as p8.w_2).r && !(capturedY as n8.i).q
                    val onAction = capturedZ as (Any?) -> Unit
                    o5_2.b(
                        visible,
                        null,
                        B0.d_2.b(2112070550, n8.o_2(1, onAction), composer),
                        composer,
                        384,
                        2,
                    )
                }
            }

            2 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // Reading the state value here ties this body to that state, so a change to it
                    // recomposes this body.
                    val expanded = (capturedZ as U_2).value as Boolean
                    val onEvent = capturedY as (Any?) -> Unit
                    com.bumptech.glide.c_2.a(capturedX as androidx.lifecycle.w_2, onEvent, null, expanded, composer, 8)
                }
            }

            3 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val verticalAlignment = F0.b_2.P3
                    val modifier = F0.n_2.q
                    val measurePolicy: q0_2 = p0_2.b(a0.l_2.a, verticalAlignment, composer, 48)
                    val compoundKey = composer.P
                    val localMap: e0_2 = composer.m()
                    val materialized = F0.a_2.d(modifier, composer)
                    val factory = e1.j_2.b
                    // The node is created through the factory only while the composer is
                    // inserting; otherwise the existing node is reused.
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
                    t0.d_2.Q(localMap, e1.j_2.e, composer)
                    val setCompoundKey = e1.j_2.g
                    // The compound key is written again when inserting or when the stored key
                    // differs, so a reused node never keeps a stale key.
                    if (composer.O || composer.G() != compoundKey) {
                        U.d_2.t(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    t0.d_2.Q(materialized, e1.j_2.d, composer)
                    a0.e_2.b(
                        androidx.compose.foundation.layout.c_2.n(modifier, ((capturedY as K0_2).value as z1.e_2).q),
                        composer,
                    )
                    // Storage items draw the arrow at full alpha and other items draw it at zero,
                    // so the row keeps the same width either way.
                    val iconModifier = s0_2.a(
                        u0_2.a(modifier, ((capturedZ as K0_2).value as Number).toFloat()),
                        if ((capturedX as ThingItem).isStorage) 1.0f else 0.0f,
                    )
                    // The arrow icon is built once and cached.
                    var arrowIcon = F3_2.a
                    if (arrowIcon == null) {
                        // The icon is 24 by 24 units on a 24 by 24 viewport and is marked to
                        // mirror in right-to-left layouts.
                        val builder = S0.e_2("AutoMirrored.Filled.ArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fillType = I_2.a
                        val black = M0.t_2.b
                        val fill = S_2(black)
                        // The path runs from (10,17) to (15,12), then to (10,7), and closes: a
                        // right-pointing triangle.
                        val pathNodes = arrayListOf(
                            S0.o_2(10.0f, 17.0f),
                            S0.v_2(5.0f, -5.0f),
                            S0.v_2(-5.0f, -5.0f),
                            S0.A_2(10.0f),
                            S0.k_2.c,
                        )
                        S0.e_2.a(builder, pathNodes, fill)
                        arrowIcon = builder.b()
                        F3_2.a = arrowIcon
                    }
                    G0_2.b(arrowIcon, null, iconModifier, 0L, composer, 48, 8)
                    a0.e_2.b(androidx.compose.foundation.layout.c_2.n(modifier, 3f), composer)
                    // This closes the row node opened above, and must stay paired with that open.
                    composer.p(true)
                }
            }

            else -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val selectedId = capturedZ as Long?
                    val onDone = capturedX as () -> Unit
                    val viewModel = capturedY as ThingListViewModel
                    Q0_2.m(
                        ThingListActionLambda(onDone, viewModel, selectedId, 4),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        u8.k_2.a,
                        composer,
                        805306368,
                        510,
                    )
                }
            }
        }
        // Every kind returns Unit; the result of the composable calls is not used.
        return Unit
    }
}
