/*
 * Creates one untracked ComposableLambda when the class loads, wrapping ContentLambda.common1
 * under a fixed key so every caller shares the same instance.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommonComposables {
    public static final ComposableLambda lambda1;

    static {
        ContentLambda first = ContentLambda.common1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-26667332, false, first);
    }
}
