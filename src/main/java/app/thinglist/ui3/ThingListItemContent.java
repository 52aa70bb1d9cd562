package app.thinglist.ui3;

import app.util.ItemComposables;

import java.util.ArrayList;

/**
 * Item list content; both kind branches render the same list with changed bit 1 set, so kind does
 * not change output.
 */
public final class ThingListItemContent implements p9.e_2 {
    public final int kind;
    public final ArrayList things;
    public final F0.q_2 modifier;
    public final int changed;

    public ThingListItemContent(ArrayList things, F0.q_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.things = things;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        t0.o_2 composer = (t0.o_2) composerArg;
        switch (currentKind) {
            case 0: {
                ArrayList list = this.things;
                // Setting bit 1 marks the call as forced before the mask is updated for the
                // recomposition.
                int updatedChanged = t0.d_2.U(this.changed | 1);
                ItemComposables.itemList(list, this.modifier, composer, updatedChanged);
                return c9.A_2.a;
            }
            default: {
                ArrayList list = this.things;
                int updatedChanged = t0.d_2.U(this.changed | 1);
                ItemComposables.itemList(list, this.modifier, composer, updatedChanged);
                return c9.A_2.a;
            }
        }
    }
}
