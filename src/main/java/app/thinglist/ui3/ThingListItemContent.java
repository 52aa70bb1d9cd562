/*
 * Restart lambda that renders the captured list with ItemComposables.RenderItemList, using the
 * stored modifier and the stored changed flags with bit 0 set. Kind picks a branch, but branch 0
 * and the default are identical, so the result does not depend on kind.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util.ItemComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ThingListItemContent implements Function2 {
    public final int kind;
    /**
     * Held by reference, so changes made to the list after construction show up on the next
     * invoke.
     */
    public final ArrayList things;
    public final Modifier modifier;
    public final int changed;

    public ThingListItemContent(ArrayList things, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.things = things;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (currentKind) {
            case 0: {
                ArrayList list = this.things;
                // The changed value comes from the field, not from changedArg, which is ignored;
                // e.g. stored changed 4 becomes 5 before updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemComposables.RenderItemList(list, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                ArrayList list = this.things;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemComposables.RenderItemList(list, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
