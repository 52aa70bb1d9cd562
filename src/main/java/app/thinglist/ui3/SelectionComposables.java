/*
 * Builds untracked ComposableLambda wrappers when the class is initialized, each under its own
 * fixed key, from ContentLambda selection entries and one ItemsLambda entry, and exposes four of
 * them as static fields.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SelectionComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        ContentLambda first = ContentLambda.selection1;
        ComposableLambdaKt.composableLambdaInstance(1381552860, false, first);
        ContentLambda second = ContentLambda.selection2;
        // Field numbers follow the stored results, not the source entries: lambda1 holds
        // selection2, lambda2 selection3, lambda3 selection4 and lambda4 selection5.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-449396989, false, second);
        ItemsLambda third = ItemsLambda.selection3;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1496114422, false, third);
        ContentLambda fourth = ContentLambda.selection4;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1156596163, false, fourth);
        ContentLambda fifth = ContentLambda.selection5;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(1960353716, false, fifth);
        ContentLambda sixth = ContentLambda.selection6;
        ComposableLambdaKt.composableLambdaInstance(1657260251, false, sixth);
    }
}
