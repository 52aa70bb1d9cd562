package app.thinglist.ui3;

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem;

/**
 * Click action that first calls onClick with an empty string, then passes the item to onItemClick;
 * order is kept.
 */
public final class ThingItemClickAction implements p9.a_2 {
    public final p9.c_2 onClick;
    public final p9.c_2 onItemClick;
    public final ThingItem item;

    public ThingItemClickAction(p9.c_2 onClick, p9.c_2 onItemClick, ThingItem item) {
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke("");
        this.onItemClick.invoke(this.item);
        return c9.A_2.a;
    }
}
