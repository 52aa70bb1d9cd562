/*
 * Composable body that renders a fixed string resource as label text in the stored color. It skips
 * to the group end when the change flags report nothing changed and the composer is skipping.
 */
package app.ui4;

import core.Unit;

import app.support2.StringResources;

import app.compose.LabelText;

import functions.ComposableFunction;

import runtime.Composer;

public final class ErrorMessageContent implements ComposableFunction {

    public final long color;

    public ErrorMessageContent(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        if (((((Number) changedFlags).intValue() & 11) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the resolved text and the color come from inputs; every other argument to
            // LabelText.render is a constant.
            LabelText.render(StringResources.getString(2131951645, composer), null, this.color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120826);
        }
        return Unit.INSTANCE;
    }
}
