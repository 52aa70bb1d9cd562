/*
 * Stateless composable body, shared through INSTANCE, that renders a fixed string resource as
 * label text. The modifier is built from a 0.5 factor. It draws when the flags report a change or
 * the composer is not skipping, and otherwise skips to the group end.
 */
package app.ui4;

import core.Unit;

import modifier.ModifierCompanion;
import modifier.Modifier2;

import app.util.ModifierUtils;

import app.support2.StringResources;

import app.compose.LabelText;

import functions.ComposableFunction;

import runtime.Composer;

public final class HintText implements ComposableFunction {

    public static final HintText INSTANCE = new HintText();

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        // This test is the negation of the skip condition used by the other bodies, so drawing
        // comes first here and skipping is the fall-through.
        if (((((Number) changedFlags).intValue() & 11) != 2) || !composer.getSkipping()) {
            Modifier2 modifier = androidx.compose.foundation.a_2.c(ModifierUtils.withFactor(ModifierCompanion.INSTANCE, 0.5f));
            LabelText.render(StringResources.getString(2131951644, composer), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
