/*
 * Repeats a BackupItemsKt.LoadingIndicator call with a captured modifier, minimum height, change
 * flags and defaults, using the composer passed in later. Each call recomputes its flags from the
 * stored value and returns Unit.
 */
package app.ui.cloudlambdas;

import app.backup.ui.BackupItemsKt;

public final class IconLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.Modifier modifier;
    public final float minHeight;
    public final int changed;
    public final int defaults;

    public IconLambda(androidx.compose.ui.Modifier modifier, float minHeight, int changed, int defaults) {
        this.modifier = modifier;
        this.minHeight = minHeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        // OR-ing in 1 sets the lowest bit before updateChangedFlags runs. For example, stored
        // flags of 6 become 7.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The composer argument must be a Composer, or the cast throws ClassCastException.
        BackupItemsKt.LoadingIndicator(this.modifier, this.minHeight, (androidx.compose.runtime.Composer) composer, updatedChanged, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
