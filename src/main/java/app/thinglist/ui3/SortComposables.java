package app.thinglist.ui3;

/**
 * One sort composable lambda created at class load.
 */
public abstract class SortComposables {
    public static final B0.c_2 lambda1;

    static {
        ListItemLambda first = ListItemLambda.sort1;
        lambda1 = new B0.c_2(1164913963, first, false);
    }
}
