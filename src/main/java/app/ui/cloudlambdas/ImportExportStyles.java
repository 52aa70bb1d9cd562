/*
 * Holds one shared composable lambda wrapping CloudSheetContent.INSTANCE, created once when the
 * class loads.
 */
package app.ui.cloudlambdas;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ImportExportStyles {
    public static final ComposableLambdaImpl style = new ComposableLambdaImpl(-1875999170, false, CloudSheetContent.INSTANCE);
}
