/*
 * Renders one of two text slots from the UI state, chosen by slot. Slot 0 shows the description
 * counter with a full-width modifier. Any other value shows the result text in the scheme's text
 * color and the theme's text style. Each branch skips its group when the composer reports
 * unchanged inputs.
 */
package app.torratra;

import core.Unit;

import text.TextStyle;

import align.TextAlignment;

import ui.ModifierCompanion;

import runtime.Composer;

import functions.ComposableFunction;

import material.ColorPalette;
import material.ColorSchemeLocal;
import material.LabelText;
import material.TextThemeHolder;
import material.TextThemeLocal;

public final class TorraTraTextSlots implements ComposableFunction {
  /**
   * 0 selects the counter, and any other value selects the result text.
   */
  public final int slot;
  public final TorraTraUiState state;

  public TorraTraTextSlots(int i, TorraTraUiState uiState) {
    this.slot = i;
    this.state = uiState;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    switch (slot) {
      case 0:
        Composer composer = (Composer) composerArg;
        int labelFlags = ((Number) changedArg).intValue();
        // Bits 0, 1 and 3 equal to 2 while skipping means unchanged inputs, so the group is
        // skipped.
        if ((labelFlags & 11) == 2 && composer.isSkipping()) {
          composer.skipToGroupEnd();
        } else {
          LabelText.show(
              state.descriptionCounter,
              androidx.compose.foundation.layout.c_2.d(ModifierCompanion.INSTANCE, 1.0f),
              0L,
              0L,
              null,
              null,
              null,
              0L,
              null,
              new TextAlignment(6),
              0L,
              0,
              false,
              0,
              0,
              null,
              null,
              composer,
              48,
              0,
              130556);
        }
        return Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) composerArg;
        int resultFlags = ((Number) changedArg).intValue();
        if ((resultFlags & 11) == 2 && composer2.isSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          String str = state.resultText;

          // A null result text is shown as an empty string, so the label always receives a
          // non-null value.
          String string = str == null ? "" : str;
          // The text style and color are read from composition locals on each composition, so
          // theme changes reach this text.
          TextStyle textStyle = ((TextThemeHolder) composer2.consume(TextThemeLocal.LOCAL)).textStyle;
          LabelText.show(string, null, ((ColorPalette) composer2.consume(ColorSchemeLocal.LOCAL)).text, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 65018);
        }
        return Unit.INSTANCE;
    }
  }
}
