/*
 * Creates one untracked ComposableLambda when the class loads, wrapping ContentLambda.base1 under
 * a fixed key so every caller shares the same instance.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BaseComposables {
    public static final ComposableLambda lambda1;

    static {
        ContentLambda first = ContentLambda.base1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-500282400, false, first);
    }
}
