/*
 * Base of the menu entries, holding a title string resource, an icon drawable resource and
 * content, which the constructor always sets to the empty EmptyComposableLambda.
 */
package app.thinglist.ui2;

import kotlin.jvm.functions.Function2;

public abstract class MenuItem2 {
    public final Function2 content;
    public final int iconRes;
    public final int titleRes;

    public MenuItem2(int titleRes, int iconRes) {
        EmptyComposableLambda emptyComposableLambda = EmptyComposableLambda.INSTANCE;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.content = emptyComposableLambda;
    }
}
