package app.ui.cloudlambdas

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.util.h5_2
import app.support2.Y2_2
import q0.Q0_2
import q0.f3_2
import q0.k3_2
import q0.l3_2

/**
 * Content lambdas chosen by mode; every branch renders a button or row that calls onClick.
 */
class ImportCloudContentComposable(
    val onClick: p9.a_2,
    val mode: Int,
) : p9.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (this.mode) {
            0 -> {
                val composer = o as t0.o_2
                // The low bits of the changed flags equal 2 only when nothing changed; with a
                // composer that may skip, the whole group is skipped.
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val base = F0.n_2.q
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val horizontal = 12f
                    val vertical = 8f
                    // Example: 12 on each side and 8 above and below around a full-width row.
                    val padded = androidx.compose.foundation.layout.a_2.m(fillWidth, horizontal, vertical, horizontal, vertical)
                    val measurePolicy = a0.x.a(a0.l_2.c, F0.b_2.R3, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = F0.a_2.d(padded, composer)
                    val factory = e1.j_2.b
                    // Opens the layout node: a new node is created on first composition, otherwise
                    // the existing one is reused.
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
                    t0.d_2.Q(localMap, e1.j_2.e, composer)
                    val setKeyHash = e1.j_2.g
                    // The composite key hash is written on first composition or when it differs
                    // from the stored one.
                    if (composer.O || composer.G() != keyHash) {
                        U.d_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    t0.d_2.Q(materialized, e1.j_2.d, composer)
                    val title = Y2_2.a(2131951759, composer)
                    val style = (composer.k(l3_2.a) as k3_2).l
                    f3_2.b(
                        title, null, (composer.k(q0.T_2.a) as q0.Q_2).q, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 0, 0, 65530
                    )
                    // An 8-high spacer separates the title from the button below it.
                    a0.e_2.b(androidx.compose.foundation.layout.c_2.e(base, vertical), composer)
                    val alignment = F0.b_2.T3
                    // The button is aligned inside the column by the given horizontal alignment
                    // instead of being stretched.
                    val element = HorizontalAlignElement(alignment)
                    val label = ImportCloudSingletons.buttonLabel
                    Q0_2.i(onClick, element, false, null, null, null, null, null, null, label, composer, 805306368)
                    // Closes the node opened above; each node opened must be closed before
                    // returning.
                    composer.p(true)
                }
                return c9.A_2.a
            }

            1 -> {
                val composer = o as t0.o_2
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val label = dialog.DialogSingletons.buttonLabel
                    // Branches 1 and 2 differ only in the shared label they show.
                    Q0_2.m(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510)
                }
                return c9.A_2.a
            }

            2 -> {
                val composer = o as t0.o_2
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val label = breadcrumbs.BreadcrumbsSingletons.buttonLabel
                    Q0_2.m(onClick, null, false, null, null, null, null, null, null, label, composer, 805306368, 510)
                }
                return c9.A_2.a
            }

            else -> {
                val composer = o as t0.o_2
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // A box with 4 of horizontal padding, sized to the icon button style size,
                    // centers the icon.
                    val boxModifier = androidx.compose.foundation.layout.c_2.n(
                        androidx.compose.foundation.layout.a_2.l(F0.n_2.q, 4f, 0.0f, 2),
                        style.IconButtonStyle.size
                    )
                    val measurePolicy = a0.q_2.e(F0.b_2.J3, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = F0.a_2.d(boxModifier, composer)
                    val factory = e1.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    t0.d_2.Q(measurePolicy, e1.j_2.f, composer)
                    t0.d_2.Q(localMap, e1.j_2.e, composer)
                    val setKeyHash = e1.j_2.g
                    if (composer.O || composer.G() != keyHash) {
                        U.d_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    t0.d_2.Q(materialized, e1.j_2.d, composer)
                    val colors = style.IconButtonStyle.colors
                    // Draws an icon button from a drawable resource, using the shared icon button
                    // colors.
                    h5_2.a(2131165354, onClick, null, colors, 0L, composer, 3072, 20)
                    composer.p(true)
                }
                return c9.A_2.a
            }
        }
    }
}
