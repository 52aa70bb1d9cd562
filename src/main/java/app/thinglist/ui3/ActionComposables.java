package app.thinglist.ui3;

/**
 * Action composable lambdas built once at class load with fixed keys.
 */
public abstract class ActionComposables {
    public static final B0.c_2 lambda1;
    public static final B0.c_2 lambda2;

    static {
        ItemAction first = ItemAction.actions1;
        lambda1 = new B0.c_2(-2060047999, first, false);
        ItemAction second = ItemAction.actions2;
        lambda2 = new B0.c_2(-1768791382, second, false);
    }
}
