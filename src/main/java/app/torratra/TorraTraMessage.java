/*
 * Singleton composable that shows one string resource as label text. The text uses a modifier
 * built from ModifierCompanion, and the group is skipped when the composer reports nothing
 * changed.
 */
package app.torratra;

import core.Unit;

import app.support2.StringResources;

import material.LabelText;

import runtime.Composer;

import ui.ModifierCompanion;

import functions.ComposableFunction;

public final class TorraTraMessage implements ComposableFunction {

  /**
   * The instance is stateless, so one shared copy serves every call.
   */
  public static final TorraTraMessage INSTANCE = new TorraTraMessage();

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int changed = ((Number) changedArg).intValue();
    // Bits 0, 1 and 3 equal to 2 while skipping means the inputs are unchanged, so the group is
    // skipped.
    if ((changed & 11) == 2 && composer.isSkipping()) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    LabelText.show(
        StringResources.getString(2131951739, composer),
        androidx.compose.foundation.a_2.c(ModifierCompanion.INSTANCE),
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        1,
        0,
        null,
        null,
        composer,
        48,
        3072,
        122876);
    return Unit.INSTANCE;
  }
}
