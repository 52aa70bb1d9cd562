/*
 * Creates the content wrappers ButtonLambda uses once at class load: optionsLambda around
 * primaryButton for variant 0, and detailsLambda around textButton for other variants.
 */
package app.ui.cloudlambdas;

public abstract class NotificationComposables {
    public static final B0.c_2 optionsLambda;
    public static final B0.c_2 detailsLambda;

    static {
        optionsLambda = new B0.c_2(486002934, ActionButtonRenderer.primaryButton, false);
        detailsLambda = new B0.c_2(1793685050, ActionButtonRenderer.textButton, false);
        new B0.c_2(1447958935, ComposableLambda.placeholderContent, false);
    }
}
