/*
 * Zero-argument callback that passes the captured ThingItem to onItemClick and returns Unit. The
 * kind field selects a switch branch, but every branch, 0 through 11 and the default, makes the
 * same call, so the outcome does not depend on kind.
 */
package app.thinglist.ui3;

import com.veldenex.homeorganizer.presentation.thinglist.ThingItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThingItemAction implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 11, such as 12 or -1, reach the default branch,
     * which behaves like the rest.
     */
    public final int kind;
    public final Function1 onItemClick;
    public final ThingItem item;

    /**
     * Only stores references; a null onItemClick is not checked here and would throw a
     * NullPointerException only when invoke runs.
     */
    public ThingItemAction(Function1 onItemClick, ThingItem item, int kind) {
        this.kind = kind;
        this.onItemClick = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback runs synchronously, so any exception it throws reaches the caller
                // of invoke and Unit is not returned.
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 3:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 4:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 5:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 6:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 7:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 8:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 9:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 10:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            case 11:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onItemClick.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
