/*
 * Creates seven untracked ComposableLambda singletons when the class is initialized, each under
 * its own fixed key. Slots 1, 2 and 5 wrap ListItemLambda entries and slots 3, 4, 6 and 7 wrap
 * ContentLambda entries; in every slot the field number matches the source entry number.
 */
package app.thinglist.ui3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ItemActionComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;

    static {
        // Each field is assigned exactly once in this block, and the JVM runs a class initializer
        // only once, so every reader sees the same seven instances.
        ListItemLambda first = ListItemLambda.itemAction1;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-36824134, false, first);
        ListItemLambda second = ListItemLambda.itemAction2;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-726655624, false, second);
        ContentLambda third = ContentLambda.itemAction3;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-779311789, false, third);
        ContentLambda fourth = ContentLambda.itemAction4;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1124227534, false, fourth);
        ListItemLambda fifth = ListItemLambda.itemAction5;
        lambda5 = ComposableLambdaKt.composableLambdaInstance(1151346738, false, fifth);
        ContentLambda sixth = ContentLambda.itemAction6;
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-1362324071, false, sixth);
        ContentLambda seventh = ContentLambda.itemAction7;
        lambda7 = ComposableLambdaKt.composableLambdaInstance(-1694621463, false, seventh);
    }
}
