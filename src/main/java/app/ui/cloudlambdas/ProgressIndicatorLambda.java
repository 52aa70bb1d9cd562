/*
 * Composable body that shows a ProgressDialog with a captured padding, label, colors and width, or
 * skips its group when Compose allows.
 */
package app.ui.cloudlambdas;

import app.ui.compose.ViewModelActions;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import dialogs.ProgressDialogKt;

import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.Modifier;

public final class ProgressIndicatorLambda implements Function2 {
    public final ViewModelActions $colors;
    public final int $hPadding;
    public final String $label;
    public final Modifier $modifier;
    /**
     * Nullable boxed width, passed through as it is.
     */
    public final Float $width;

    public ProgressIndicatorLambda(int i, String str, ViewModelActions viewModelActions, Modifier modifier, Float f) {
        this.$hPadding = i;
        this.$label = str;
        this.$colors = viewModelActions;
        this.$modifier = modifier;
        this.$width = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        // The second argument must be a Number. The dialog is emitted on every pass where this
        // test does not allow skipping.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            ProgressDialogKt.ProgressDialog(this.$hPadding, this.$label, this.$colors, this.$width, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
