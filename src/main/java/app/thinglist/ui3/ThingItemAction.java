package app.thinglist.ui3;

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem;

/**
 * Item action whose every kind, including unknown ones, does the same thing: pass the item to
 * onItemClick. The kind only tells instances apart.
 */
public final class ThingItemAction implements p9.a_2 {
    public final int kind;
    public final p9.c_2 onItemClick;
    public final ThingItem item;

    public ThingItemAction(p9.c_2 onItemClick, ThingItem item, int kind) {
        this.kind = kind;
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // All branches behave identically, so kind values outside 0 to 11 fall to the default with
        // the same effect.
        switch (this.kind) {
            case 0:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 1:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 2:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 3:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 4:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 5:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 6:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 7:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 8:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 9:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 10:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            case 11:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
            default:
                this.onItemClick.invoke(this.item);
                return c9.A_2.a;
        }
    }
}
