/*
 * Builds closeIconLambda once at class load from ComposableLambda's closeButton variant and a
 * fixed number.
 */
package app.ui.cloudlambdas;

public abstract class CloseIconHolder {
    public static final B0.c_2 closeIconLambda;

    static {
        ComposableLambda lambda = ComposableLambda.closeButton;
        closeIconLambda = new B0.c_2(1762785721, lambda, false);
    }
}
