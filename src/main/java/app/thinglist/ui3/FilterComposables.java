package app.thinglist.ui3;

/**
 * One filter composable lambda created at class load.
 */
public abstract class FilterComposables {
    public static final B0.c_2 lambda1;

    static {
        ListItemLambda first = ListItemLambda.filter1;
        lambda1 = new B0.c_2(2056902769, first, false);
    }
}
