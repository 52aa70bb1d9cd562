/*
 * Builds two ComposableLambda singletons once, when the class is initialized, by wrapping
 * ItemsLambda.actions1 and actions2 with composableLambdaInstance under fixed keys and with
 * tracking off.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActionComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        ItemsLambda first = ItemsLambda.actions1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-2060047999, false, first);
        ItemsLambda second = ItemsLambda.actions2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1768791382, false, second);
    }
}
