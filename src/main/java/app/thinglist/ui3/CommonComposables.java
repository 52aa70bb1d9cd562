package app.thinglist.ui3;

/**
 * One shared composable lambda created at class load.
 */
public abstract class CommonComposables {
    public static final B0.c_2 lambda1;

    static {
        ContentLambda first = ContentLambda.common1;
        lambda1 = new B0.c_2(-26667332, first, false);
    }
}
