package app.ui.cloudlambdas;

import app.backup.ui.BackupItemsKt;

/**
 * Restartable callback that redraws the loading indicator with the same modifier, height and
 * defaults it was first called with.
 */
public final class IconLambda implements p9.e_2 {
    public final F0.q_2 modifier;
    public final float minHeight;
    public final int changed;
    public final int defaults;

    public IconLambda(F0.q_2 modifier, float minHeight, int changed, int defaults) {
        this.modifier = modifier;
        this.minHeight = minHeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // p9.e_2
    public final Object invoke(Object composer, Object changedArg) {
        // Setting bit 0 forces the redraw, ensuring the indicator is recomposed rather than
        // skipped.
        int updatedChanged = t0.d_2.U(this.changed | 1);
        BackupItemsKt.loadingIndicator(this.modifier, this.minHeight, (t0.o_2) composer, updatedChanged, this.defaults);
        return c9.A_2.a;
    }
}
