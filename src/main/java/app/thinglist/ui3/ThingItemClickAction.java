/*
 * Zero-argument callback that calls onClick with an empty string, then onItemClick with the
 * captured item, and returns Unit.
 */
package app.thinglist.ui3;

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThingItemClickAction implements Function0 {
    public final Function1 onClick;
    public final Function1 onItemClick;
    public final ThingItem item;

    public ThingItemClickAction(Function1 onClick, Function1 onItemClick, ThingItem item) {
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The order is fixed: if onClick throws, onItemClick is never called.
        this.onClick.invoke("");
        this.onItemClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
