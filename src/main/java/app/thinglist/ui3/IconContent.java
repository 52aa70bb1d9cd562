/*
 * Composable content whose output depends on kind. Kind 0 passes the result of W2_2.a for iconRes,
 * a value built from 18 and a value read from the composer to q0.G0_2.a. Any other kind passes
 * iconRes and a ModifierUtils.withFraction modifier of 0.8 to ItemCountText.render. Both branches
 * share one skip rule and return the same value.
 */
package app.thinglist.ui3;

import app.util.ItemCountText;
import app.util.ModifierUtils;

import app.support2.W2_2;

public final class IconContent implements p9.e_2 {
    public final int kind;
    public final int iconRes;

    public IconContent(int iconRes, int kind) {
        this.kind = kind;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                t0.o_2 composer = (t0.o_2) composerArg;
                // The mask 0xb keeps bits 0, 1 and 3 of the changed flags; when they equal 2 and
                // composer.x() is true, composer.L() runs instead of drawing, e.g. changed 6 gives
                // 6 & 0xb = 2.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.x()) {
                    composer.L();
                } else {
                    F0.q_2 padded = androidx.compose.foundation.layout.c_2.j(F0.n_2.q, 18);
                    q0.G0_2.a(W2_2.a(this.iconRes, composer, 0), null, padded, ((q0.Q_2) composer.k(q0.T_2.a)).q, composer, 440, 0);
                }
                return c9.A_2.a;
            }
            // Covers every kind other than 0, so kind 1, 2 or -1 all render through ItemCountText.
            default: {
                t0.o_2 composer = (t0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.x()) {
                    composer.L();
                } else {
                    F0.q_2 modifier = ModifierUtils.withFraction(F0.n_2.q, 0.8F);
                    ItemCountText.render(this.iconRes, modifier, null, false, composer, 48, 12);
                }
                return c9.A_2.a;
            }
        }
    }
}
