package app.thinglist.ui3;

import app.util.ItemCountText;

/**
 * Recompose lambda that re-renders the icon button with the captured arguments; changed gets bit 1
 * set to force the call.
 */
public final class ThingListIconButton implements p9.e_2 {
    public final int iconRes;
    public final F0.q_2 modifier;
    public final ButtonStyle style;
    public final boolean enabled;
    public final int changed;
    public final int flags;

    public ThingListIconButton(int iconRes, F0.q_2 modifier, ButtonStyle style, boolean enabled, int changed, int flags) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.o_2 composer = (t0.o_2) composerArg;
        int updatedChanged = t0.d_2.U(this.changed | 1);
        boolean isEnabled = this.enabled;
        int defaultFlags = this.flags;
        ItemCountText.render(this.iconRes, this.modifier, this.style, isEnabled, composer, updatedChanged, defaultFlags);
        return c9.A_2.a;
    }
}
