package app.ui.compose

import F0.a_2

import M0.K_2
import M0.S_2

import S0.I_2

import a0.p0_2
import a0.q0_2

import androidx.compose.foundation.layout.FillElement

import com.veldenex.homeorganizer.presentation.thinglist.PathItem
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo

import app.util.H6_2
import app.util.p5_2
import app.util.s0_2
import app.util.t0_2

import n1.H_2

import app.support2.W2_2
import app.support2.X2_2
import app.support2.Y2_2
import app.support2.Z3
import app.support2.e4_2

import q0.C1_2
import q0.G0_2
import q0.Q0_2
import q0.Q_2
import q0.T_2
import q0.f3_2
import q0.j2_2
import q0.k2_2
import q0.k3_2
import q0.l3_2
import q0.y2_2

import t0.L0_2
import t0.O_2
import t0.U_2
import t0.e0_2

import app.thinglist.ui3.I0_2

/**
 * The case index picks one of twelve composable bodies, and capturedX means something different in
 * each of them.
 */
class ThingListScreenLambda(caseIndex: Int, @JvmField val capturedX: Any?) : (Any?, Any?) -> Any? {
    @JvmField
    val caseIndex: Int

    init {
        this.caseIndex = caseIndex
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This marker is what the composer returns for a slot that has never been written, so
        // comparing against it detects the first composition.
        val emptyMarker: O_2 = t0.l_2.a
        // This is the default label, kept when no later branch picks another one.
        var textRes = 2131952003
        val modifier = F0.n_2.q
        when (caseIndex) {
            0 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    G0_2.a(
                        W2_2.a(2131165398, composer, 0),
                        null,
                        null,
                        ((capturedX as ActionButtonColors).content.invoke(composer, 0) as M0.t_2).a,
                        composer,
                        56,
                        4,
                    )
                }
            }

            1 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val measurePolicy: a0.z_2 = a0.x.a(a0.l_2.c, F0.b_2.R3, composer, 0)
                    val compoundKey = composer.P
                    val localMap: e0_2 = composer.m()
                    val materialized = a_2.d(modifier, composer)
                    val factory = e1.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
                    t0.d_2.Q(localMap, e1.j_2.e, composer)
                    val setCompoundKey = e1.j_2.g
                    if (composer.O || composer.G() != compoundKey) {
                        U.d_2.t(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    t0.d_2.Q(materialized, e1.j_2.d, composer)
                    a0.e_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 24f), composer)
                    // The group opened here must be closed by the matching end call before the
                    // progress indicator is emitted.
                    composer.Q(1135460389)
                    val progress = capturedX as Float?
                    val progressChanged = composer.f(progress)
                    var remembered = composer.G()
                    // The provider is rebuilt when the progress value changes or on first
                    // composition, so it never reports an outdated value.
                    if (progressChanged || remembered === emptyMarker) {
                        remembered = C8.a_2(10, progress)
                        composer.a0(remembered)
                    }
                    val progressProvider = remembered as () -> Float
                    composer.p(false)
                    // The progress is passed as a provider so that it is read when the indicator
                    // is drawn, not when this body is built.
                    C1_2.b(progressProvider, null, 0L, 0L, 0, 0.0f, null, composer, 0, 126)
                    composer.p(true)
                }
            }

            2 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val clipped = t0_2.a(
                        androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 16f, 1),
                        (composer.k(k2_2.a) as j2_2).c,
                    )
                    composer.Q(-183797991)
                    var remembered = composer.G()
                    // The click handler is created only once because it reads the state through
                    // the holder it captured, not a copied value.
                    if (remembered === emptyMarker) {
                        remembered = ThingListStateLambda(capturedX as U_2, 6)
                        composer.a0(remembered)
                    }
                    val onOpen = remembered as () -> Unit
                    composer.p(false)
                    // The click handler is attached after clipping so that touches and the ripple
                    // stay inside the clipped shape.
                    val clickable = p5_2.a(clipped, false, 0L, onOpen, composer, 24576, 7)
                    // The same 8 dp value serves as the padding and as the gap between the icon
                    // and the text.
                    val spacing = 8f
                    val padded = androidx.compose.foundation.layout.a_2.k(clickable, spacing, spacing)
                    val measurePolicy: q0_2 = p0_2.b(a0.l_2.e, F0.b_2.P3, composer, 54)
                    val compoundKey = composer.P
                    val localMap: e0_2 = composer.m()
                    val materialized = a_2.d(padded, composer)
                    val factory = e1.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
                    t0.d_2.Q(localMap, e1.j_2.e, composer)
                    val setCompoundKey = e1.j_2.g
                    if (composer.O || composer.G() != compoundKey) {
                        U.d_2.t(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    t0.d_2.Q(materialized, e1.j_2.d, composer)
                    // The info icon is built once and cached.
                    var infoIcon = e4_2.a
                    if (infoIcon == null) {
                        val builder = S0.e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = I_2.a
                        val fill = S_2(M0.t_2.b)
                        val path = S0.g_2(0)
                        // The path is a circle of radius 10 at (12,12), a 2 by 6 bar from y 11 to
                        // 17, and a 2 by 2 dot from y 7 to 9.
                        path.i(12.0f, 2.0f)
                        path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.k(4.48f, 10.0f, 10.0f, 10.0f)
                        path.k(10.0f, -4.48f, 10.0f, -10.0f)
                        path.j(17.52f, 2.0f, 2.0f)
                        path.a()
                        path.i(13.0f, 17.0f)
                        path.f(-2.0f)
                        path.m(-6.0f)
                        path.f(2.0f)
                        path.m(6.0f)
                        path.a()
                        path.i(13.0f, 9.0f)
                        path.f(-2.0f)
                        path.g(11.0f, 7.0f)
                        path.f(2.0f)
                        path.m(2.0f)
                        path.a()
                        S0.e_2.a(builder, path.a, fill)
                        infoIcon = builder.b()
                        e4_2.a = infoIcon
                    }
                    // Of the calls that draw icons, only this one gives a content description.
                    G0_2.b(infoIcon, "Open", null, 0L, composer, 48, 12)
                    a0.e_2.b(androidx.compose.foundation.layout.c_2.n(modifier, spacing), composer)
                    val textModifier = s0_2.a(modifier, 0.9f)
                    val text = Y2_2.a(2131951724, composer)
                    val textColor = (composer.k(T_2.a) as Q_2).q
                    val textStyle: H_2 = (composer.k(l3_2.a) as k3_2).m
                    f3_2.b(text, textModifier, textColor, 0L, null, null, null, 0L, null, y1.i(4), 0L, 0, false, 0, 0,
                        null, textStyle, composer, 48, 0, 65016)
                    composer.p(true)
                }
            }

            3 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    Y4.a_2.a((capturedX as q8.d_2).c, null, composer, 0)
                }
            }

            4 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val state = capturedX as s8.y_2
                    val text: String
                    // The text has two forms: a fixed string when there is no value, or a
                    // formatted string with the value filled in.
                    if (state.b == null) {
                        // Each branch uses its own group key so the two text forms keep separate
                        // slots in composition.
                        composer.Q(1302605554)
                        text = Y2_2.a(2131952048, composer)
                        composer.p(false)
                    } else {
                        composer.Q(1302608455)
                        text = X2_2.a(composer).getString(2131952049, state.b.b)
                        composer.p(false)
                    }
                    f3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                }
            }

            5 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.n(modifier, 24f, 0.0f, 0.0f, 0.0f, 14),
                        1.0f,
                    )
                    // The row is placed with the receiver's align call, so it only works inside
                    // the scope passed in as capturedX.
                    val alignment: F0.i = F0.b_2.Z
                    val aligned = (capturedX as a0.u_2).a(rowModifier, alignment)
                    val verticalAlignment = F0.b_2.P3
                    val measurePolicy: q0_2 = p0_2.b(a0.l_2.a, verticalAlignment, composer, 54)
                    val compoundKey = composer.P
                    val localMap: e0_2 = composer.m()
                    val materialized = a_2.d(aligned, composer)
                    val factory = e1.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
                    t0.d_2.Q(localMap, e1.j_2.e, composer)
                    val setCompoundKey = e1.j_2.g
                    if (composer.O || composer.G() != compoundKey) {
                        U.d_2.t(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    t0.d_2.Q(materialized, e1.j_2.d, composer)
                    val statusIcon = Z3.a()
                    val tint = g8.d_2.b
                    G0_2.b(statusIcon, null, null, tint, composer, 3120, 4)
                    a0.e_2.b(androidx.compose.foundation.layout.c_2.n(modifier, 8f), composer)
                    f3_2.b(Y2_2.a(2131952027, composer), null, tint, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composer.k(l3_2.a) as k3_2).m, composer, 384, 0, 65530)
                    composer.p(true)
                }
            }

            6 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val textModifier = androidx.compose.foundation.a_2.c(s0_2.a(modifier, 0.5f))
                    val ordinal = (capturedX as t8.I_2).e.ordinal
                    // Ordinal 0 keeps the default label, ordinal 1 switches to the second label,
                    // and any other ordinal throws.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw E3.e_2(9)
                        }
                        textRes = 2131952002
                    }
                    f3_2.b(Y2_2.a(textRes, composer), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 48, 0, 131068)
                }
            }

            7 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val fillMax: FillElement = androidx.compose.foundation.layout.c_2.c
                    val colorSchemeLocal: L0_2 = T_2.a
                    a0.q_2.a(
                        H6_2.a(
                            androidx.compose.foundation.a_2.b(
                                fillMax,
                                M0.t_2.b(0.65f, (composer.k(colorSchemeLocal) as Q_2).p),
                                K_2.a,
                            ),
                            2f,
                            (composer.k(colorSchemeLocal) as Q_2).f,
                            capturedX as g0.e_2,
                        ),
                        composer,
                        0,
                    )
                }
            }

            8 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val snackbarContent = u8.k_2.e
                    Q0_2.k(capturedX as y2_2, null, snackbarContent, composer, 384)
                }
            }

            9 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // Only the size of the filtered list is used here; the items themselves are
                    // not read.
                    I0_2.c((capturedX as ThingsFilteredInfo).filteredThings.size, 0, null, composer)
                }
            }

            10 -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val name = (capturedX as PathItem).name
                    val textStyle: H_2 = (composer.k(l3_2.a) as k3_2).k
                    // The name is limited to one line.
                    f3_2.b(name, null, (composer.k(T_2.a) as Q_2).d, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, textStyle, composer, 0, 3072, 57338)
                }
            }

            else -> {
                val composer = p1 as t0.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val textModifier = androidx.compose.foundation.a_2.c(s0_2.a(modifier, 0.5f))
                    val option = capturedX as m8.t_2?
                    // A missing option falls back to the third label.
                    when (option?.ordinal) {
                        // Ordinal 0 keeps the default label.
                        0 -> {}
                        1 -> textRes = 2131952002
                        else -> textRes = 2131951727
                    }
                    f3_2.b(Y2_2.a(textRes, composer), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 48, 0, 131068)
                }
            }
        }
        return Unit
    }
}
