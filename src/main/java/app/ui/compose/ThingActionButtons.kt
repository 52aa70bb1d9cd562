package app.ui.compose

import c1.H_2

import app.util.o5_2

import t0.e0_2
import t0.i0_2

/**
 * Holds the two fixed color sets and the composable that shows one of the two action buttons.
 */
object ThingActionButtons {
    @JvmField
    val primaryColors = ActionButtonColors(
        ActionButtonColorLambdas.primaryBorderColor,
        ActionButtonColorLambdas.primaryContainerColor,
        ActionButtonColorLambdas.primaryContentColor,
    )

    @JvmField
    val secondaryColors = ActionButtonColors(
        ActionButtonColorLambdas.secondaryBorderColor,
        ActionButtonColorLambdas.secondaryContainerColor,
        ActionButtonColorLambdas.secondaryContentColor,
    )

    /**
     * Only the icon, visibility, count and click handler are tracked for changes; the modifier and
     * color parameters are marked as fixed.
     */
    @JvmStatic
    fun ActionButtons(
        modifier: F0.q_2?,
        primary: ActionButtonColors?,
        secondary: ActionButtonColors?,
        primaryVisible: Boolean,
        count: Int?,
        onClick: () -> Unit,
        composer: t0.o_2,
        changed: Int,
    ) {
        composer.S(1338430631)
        // Each parameter uses its own bit group in the flags; the pattern 0xdb0 marks the modifier
        // and both color sets as static.
        var dirty = (if ((changed and 0xe) == 0) changed or (if (composer.d(2131165398)) 4 else 2) else changed) or 0xdb0
        if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composer.g(primaryVisible)) 16384 else 8192)
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composer.f(count)) 131072 else 65536)
        }
        val dirtyAll = if ((changed and 0x380000) == 0) dirty or (if (composer.h(onClick)) 1048576 else 524288) else dirty
        val modifierOut: F0.q_2?
        val primaryOut: ActionButtonColors?
        val secondaryOut: ActionButtonColors?
        if ((0x2db6db and dirtyAll) == 599186 && composer.x()) {
            composer.L()
            modifierOut = modifier
            primaryOut = primary
            secondaryOut = secondary
        } else {
            val defaultModifier = F0.n_2.q
            val measurePolicy: H_2 = a0.q_2.e(F0.b_2.q, false)
            val compoundKey = composer.P
            val localMap: e0_2 = composer.m()
            val materialized = F0.a_2.d(defaultModifier, composer)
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
            // Only one of the two buttons is visible at a time.
            secondaryOut = secondaryColors
            o5_2.a(
                !primaryVisible,
                null,
                B0.d_2.b(648393249, ThingListLambda(onClick, secondaryOut, count, 0), composer),
                composer,
                384,
                2,
            )
            primaryOut = primaryColors
            o5_2.a(
                primaryVisible,
                null,
                B0.d_2.b(1877868234, G8.e_2(onClick, 2, primaryOut), composer),
                composer,
                ((dirtyAll shr 12) and 0xe) or 0x180,
                2,
            )
            composer.p(true)
            modifierOut = defaultModifier
        }
        // A restart scope exists only when this call can be recomposed; the stored lambda runs
        // this function again with the same inputs.
        val scope: i0_2? = composer.r()
        if (scope != null) {
            scope.d = ActionButtonsRecompose(modifierOut, primaryOut, secondaryOut, primaryVisible, count, onClick, changed)
        }
    }
}
