/*
 * Composable body that labels an add-item type. It picks one string when enabled, and otherwise
 * one for Thing, one for Storage or a fallback. Thing gets the palette's highlight color and every
 * other type the regular color, whether or not the chip is enabled.
 */
package app.ui4;

import core.Unit;

import app.ui2.AddItemType;

import app.support2.StringResources;

import app.compose.ColorPalette;
import app.compose.LabelText;

import functions.ComposableFunction;

import runtime.Composer;

public final class TypeLabelContent implements ComposableFunction {

    public final ColorPalette colors;

    public final AddItemType type;

    public final boolean enabled;

    public TypeLabelContent(boolean enabled, AddItemType type, ColorPalette colors) {
        this.enabled = enabled;
        this.type = type;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        if (((((Number) changedFlags).intValue() & 11) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The enabled test is checked first, so an enabled Thing still shows the enabled
            // string while keeping the highlight color. A type other than Thing or Storage reaches
            // the last resource id.
            LabelText.render(StringResources.getString(this.enabled ? 2131951788 : this.type == AddItemType.Thing ? 2131951787 : this.type == AddItemType.Storage ? 2131951786 : 2131951727, composer), null, this.type == AddItemType.Thing ? this.colors.highlightColor : this.colors.regularColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120826);
        }
        return Unit.INSTANCE;
    }
}
