/*
 * Restart entry point that calls ItemCountTextKt.ItemCount again with the arguments captured at
 * construction. It ignores the changed argument it receives from the composer. It instead sends
 * its own stored changed value with bit 0 set, passed through updateChangedFlags, together with
 * the stored default flags.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util.ItemCountTextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThingListIconButton implements Function2 {
    public final int iconRes;
    public final Modifier modifier;
    public final ButtonStyle style;
    public final boolean enabled;
    public final int changed;
    public final int flags;

    public ThingListIconButton(int iconRes, Modifier modifier, ButtonStyle style, boolean enabled, int changed, int flags) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // ORing with 1 turns bit 0 on before updateChangedFlags sees the value; e.g. stored
        // changed 6 becomes 7, while 7 stays 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean isEnabled = this.enabled;
        int defaultFlags = this.flags;
        ItemCountTextKt.ItemCount(this.iconRes, this.modifier, this.style, isEnabled, composer, updatedChanged, defaultFlags);
        return Unit.INSTANCE;
    }
}
