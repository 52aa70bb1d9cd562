/*
 * Creates one untracked ComposableLambda when the class loads, wrapping ListItemLambda.sort1 under
 * a fixed key so every caller shares the same instance.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SortComposables {
    public static final ComposableLambda lambda1;

    static {
        ListItemLambda first = ListItemLambda.sort1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1164913963, false, first);
    }
}
