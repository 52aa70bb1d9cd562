/*
 * Composable body that draws a chip through ChipComponents.chip. It passes the label, enabled
 * flag, trailing action, sheet action, width and height. Before drawing, it wraps leadingIcon in a
 * CallbackInvoker stored in the composition, so the same wrapper is reused across recompositions
 * until the action changes. When the change flags report no change and the composer is skipping,
 * it skips the whole group instead of drawing.
 */
package app.ui4;

import kotlin.Unit;

import app.util.ChipComponents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.tags.compose.SheetActionLambda;

import androidx.compose.runtime.Composer;

import app.ui.compose.CallbackInvoker;

public final class ChipContent implements Function2 {

    public final float width;

    public final boolean enabled;

    public final float height;

    public final SheetActionLambda themeArg8;

    public final Function0 trailingIcon;

    public final String label;

    public final Function0 leadingIcon;

    public ChipContent(boolean enabled, String str, Function0 clickAction, Function0 clickAction2, SheetActionLambda sheetAction, float f, float f2) {
        this.enabled = enabled;
        this.label = str;
        this.leadingIcon = clickAction;
        this.trailingIcon = clickAction2;
        this.themeArg8 = sheetAction;
        this.width = f;
        this.height = f2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        // Skips only when the flags masked with 11 equal 2 and the composer allows skipping. For
        // example, flags 2 and 6 both mask to 2, while flags 3 does not.
        if (((((Number) changedFlags).intValue() & 11) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Opens a replace group that must be closed by endReplaceGroup before the chip call,
            // so the remembered slot stays in a stable position.
            composer.startReplaceGroup(-358190066);
            // remembered wrapper around the leading action, rebuilt when the action changes
            Function0 action = leadingIcon;
            boolean actionChanged = composer.changed(action);
            Object remembered = composer.rememberedValue();
            // The wrapper is rebuilt when the action changed, or on first composition when the
            // slot still holds the Empty sentinel.
            if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new CallbackInvoker(action, 23);
                composer.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            composer.endReplaceGroup();
            SheetActionLambda sheetAction = themeArg8;
            float f = height;
            // The remembered callback is passed in place of the raw leadingIcon.
            ChipComponents.chip(enabled, label, callback, trailingIcon, sheetAction, width, f, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
