package app.thinglist.ui3;

/**
 * Holds composable lambdas created once in the static initializer, each keyed by a fixed group
 * key.
 */
public abstract class ThingListComposables {
    public static final B0.c_2 lambda1;
    public static final B0.c_2 lambda2;
    public static final B0.c_2 lambda3;
    public static final B0.c_2 lambda4;

    static {
        ContentLambda first = ContentLambda.thingList1;
        lambda1 = new B0.c_2(1795545084, first, false);
        ContentLambda second = ContentLambda.thingList2;
        lambda2 = new B0.c_2(-2529512, second, false);
        ListItemLambda third = ListItemLambda.thingList3;
        lambda3 = new B0.c_2(-1980244925, third, false);
        ContentLambda fourth = ContentLambda.thingList4;
        lambda4 = new B0.c_2(-1183263539, fourth, false);
    }
}
