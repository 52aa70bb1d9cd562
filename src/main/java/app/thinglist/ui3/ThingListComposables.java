package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Builds four untracked ComposableLambda singletons when the class is initialized; lambda1,
 * lambda2 and lambda4 wrap ContentLambda entries thingList1, thingList2 and thingList4, and
 * lambda3 wraps ListItemLambda.thingList3, each under its own fixed key.
 */
public abstract class ThingListComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        ContentLambda first = ContentLambda.thingList1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1795545084, false, first);
        ContentLambda second = ContentLambda.thingList2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-2529512, false, second);
        ListItemLambda third = ListItemLambda.thingList3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1980244925, false, third);
        ContentLambda fourth = ContentLambda.thingList4;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1183263539, false, fourth);
    }
}
