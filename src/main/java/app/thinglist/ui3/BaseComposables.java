package app.thinglist.ui3;

/**
 * One base composable lambda created at class load.
 */
public abstract class BaseComposables {
    public static final B0.c_2 lambda1;

    static {
        ContentLambda first = ContentLambda.base1;
        lambda1 = new B0.c_2(-500282400, first, false);
    }
}
