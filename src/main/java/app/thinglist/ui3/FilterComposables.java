/*
 * Creates one untracked ComposableLambda when the class loads, wrapping ListItemLambda.filter1
 * under a fixed key so every caller shares the same instance.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FilterComposables {
    public static final ComposableLambda lambda1;

    static {
        ListItemLambda first = ListItemLambda.filter1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(2056902769, false, first);
    }
}
