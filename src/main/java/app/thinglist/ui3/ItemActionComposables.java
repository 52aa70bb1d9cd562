package app.thinglist.ui3;

/**
 * Seven item-action composable lambdas created once at class load, each with its own fixed group
 * key.
 */
public abstract class ItemActionComposables {
    public static final B0.c_2 lambda1;
    public static final B0.c_2 lambda2;
    public static final B0.c_2 lambda3;
    public static final B0.c_2 lambda4;
    public static final B0.c_2 lambda5;
    public static final B0.c_2 lambda6;
    public static final B0.c_2 lambda7;

    static {
        ListItemLambda first = ListItemLambda.itemAction1;
        lambda1 = new B0.c_2(-36824134, first, false);
        ListItemLambda second = ListItemLambda.itemAction2;
        lambda2 = new B0.c_2(-726655624, second, false);
        ContentLambda third = ContentLambda.itemAction3;
        lambda3 = new B0.c_2(-779311789, third, false);
        ContentLambda fourth = ContentLambda.itemAction4;
        lambda4 = new B0.c_2(-1124227534, fourth, false);
        ListItemLambda fifth = ListItemLambda.itemAction5;
        lambda5 = new B0.c_2(1151346738, fifth, false);
        ContentLambda sixth = ContentLambda.itemAction6;
        lambda6 = new B0.c_2(-1362324071, sixth, false);
        ContentLambda seventh = ContentLambda.itemAction7;
        lambda7 = new B0.c_2(-1694621463, seventh, false);
    }
}
