/*
 * Builds seven named wrappers once at class load, each pairing a fixed number with one shared
 * composable body.
 */
package app.ui.cloudlambdas;

public abstract class ImportCloudComposables {
    public static final B0.c_2 headerLambda;
    public static final B0.c_2 itemLambda;
    public static final B0.c_2 footerLambda;
    public static final B0.c_2 dialogLambda;
    public static final B0.c_2 bannerLambda;
    public static final B0.c_2 tooltipLambda;
    public static final B0.c_2 previewLambda;

    static {
        headerLambda = new B0.c_2(-1827010360, ComposableLambda.notificationIcon, false);
        // itemLambda is the only one drawn from ActionButtonRenderer. The other fields reuse
        // ComposableLambda variants 2 to 7 in order.
        itemLambda = new B0.c_2(1822619697, ActionButtonRenderer.bugReportButton, false);
        footerLambda = new B0.c_2(-1280538838, ComposableLambda.titleText, false);
        dialogLambda = new B0.c_2(-1396246613, ComposableLambda.iconLabel, false);
        bannerLambda = new B0.c_2(-1648797988, ComposableLambda.labelText, false);
        tooltipLambda = new B0.c_2(53412436, ComposableLambda.spacedText, false);
        previewLambda = new B0.c_2(-1302087979, ComposableLambda.captionText, false);
        // The importContent wrapper is created here too, along with the others at class load.
        new B0.c_2(2074151766, ComposableLambda.importContent, false);
    }
}
