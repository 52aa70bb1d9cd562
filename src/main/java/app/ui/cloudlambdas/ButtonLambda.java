/*
 * Draws one of two button layouts, picked by the variant number, around a stored click callback
 * and enabled flag. Variant 0 builds colors from a theme value and uses
 * NotificationComposables.optionsLambda as the content. Any other variant pads a base modifier by
 * 12 and uses detailsLambda. Both paths apply the same skip check on the change flags and return
 * the same c9.A_2.a object.
 */
package app.ui.cloudlambdas;

import a0.l0_2;

import q0.Q0_2;

public final class ButtonLambda implements p9.e_2 {
    /**
     * Only 0 selects the colored options button, and any other value gets the padded details
     * button.
     */
    public final int variant;
    public final p9.a_2 onClick;
    public final boolean enabled;

    public ButtonLambda(int variant, p9.a_2 onClick, boolean enabled) {
        this.variant = variant;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override // p9.e_2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0: {
                t0.o_2 composer = (t0.o_2) composerObject;
                // Masking with 0xB keeps bits 0, 1 and 3, so only masked values equal to 2 can
                // skip. For example, changed 2 or 6 can skip, while 3 gives 3 and always draws.
                if ((((Number) changed).intValue() & 0xB) == 2 && composer.x()) {
                    composer.L();
                } else {
                    l0_2 buttonDefaults = q0.q_2.a;
                    q0.p_2 colors = q0.q_2.a(((q0.Q_2) composer.k(q0.T_2.a)).w, 0L, composer, 14);
                    Q0_2.b(this.onClick, null, this.enabled, null, colors, null, null, null, null, NotificationComposables.optionsLambda, composer, 805306368, 490);
                }
                return c9.A_2.a;
            }
            default: {
                t0.o_2 composer = (t0.o_2) composerObject;
                if ((((Number) changed).intValue() & 0xB) == 2 && composer.x()) {
                    composer.L();
                } else {
                    // A new variant number lands here unless the switch gains a case for it.
                    F0.q_2 padded = androidx.compose.foundation.layout.a_2.l(F0.n_2.q, 12, 0.0f, 2);
                    Q0_2.m(this.onClick, padded, this.enabled, null, null, null, null, null, null, NotificationComposables.detailsLambda, composer, 805306416, 504);
                }
                return c9.A_2.a;
            }
        }
    }
}
