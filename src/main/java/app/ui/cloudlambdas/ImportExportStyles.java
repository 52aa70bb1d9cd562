package app.ui.cloudlambdas;

import composable.ComposableLambdaImpl;

/**
 * Holds a shared composable lambda, so that each composition reuses the same instance.
 */
public abstract class ImportExportStyles {
    public static final ComposableLambdaImpl style = new ComposableLambdaImpl(-1875999170, CloudSheetContent.INSTANCE, false);
}
