/*
 * One class renders one of four composable slots, chosen by slot. Slot 0 is a clipped, clickable
 * icon, slot 1 is a button and slot 2 is an action row. Any other value gives a surface in the
 * theme's primary color. Slots 0, 1 and the default each remember a PageContentFactory click
 * handler built from the same action, with codes 0, 3 and 9 respectively. The handler is rebuilt
 * only when the action changes. Every branch skips its group when the composer reports unchanged
 * inputs, and every branch returns Unit.
 */
package app.torratra;

import core.Unit;

import app.support2.ImageResources;
import app.support2.StringResources;

import app.util.Clip;
import app.util.ModifierUtils;

import app.thinglist.ui3.ItemActionComposables;

import buttons.ButtonLabels;

import composables.ComposableContent;

import ui.ModifierCompanion;
import ui.Modifier2;

import shape.ShapeFactory;

import functions.ClickAction;
import functions.ComposableFunction;
import functions.ItemAction;

import material.ButtonKt;
import material.ColorPalette;
import material.ColorSchemeLocal;
import material.IconKt;

import rows.ActionRowKt;

import runtime.Composer;
import runtime.ComposerDefaults;

public final class TorraTraSlots implements ComposableFunction {

  /**
   * Values 0, 1 and 2 select specific slots, and any other value falls to the surface branch.
   */
  public final int slot;
  /**
   * The same action feeds every remembered click handler. Slot 2 passes it straight to ActionRow.
   */
  public final ItemAction action;

  public TorraTraSlots(int slot, ItemAction itemAction) {
    this.slot = slot;
    this.action = itemAction;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Object obj;
    ModifierCompanion modifier;
    switch (slot) {
      case 0:
        Composer composer = (Composer) composerArg;
        // Bits 0, 1 and 3 equal to 2 while skipping means unchanged inputs, so the group is
        // skipped and only Unit is returned.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.isSkipping()) {
          composer.skipToGroupEnd();
        } else {
          Modifier2 clipped = Clip.clip(ModifierCompanion.INSTANCE, ShapeFactory.DEFAULT);
          composer.startReplaceGroup(738992619);
          boolean changed = composer.changed(this.action);
          obj = composer.rememberedValue();
          // The remembered handler is reused unless the action changed or the slot is still empty.
          // A new action always yields a new PageContentFactory.
          if (changed || obj == ComposerDefaults.EMPTY) {
            obj = new PageContentFactory(0, action);
            composer.updateRememberedValue(obj);
          }
          ClickAction uiState = (ClickAction) obj;
          // endReplaceGroup closes the replace group opened above. The remembered read and write
          // must stay between the two calls so that the slot is found again on recomposition.
          composer.endReplaceGroup(false);
          // The click handler is attached to the clipped modifier, so clicks apply within the
          // clipped shape.
          Modifier2 clickable = ModifierUtils.clickableRipple(clipped, false, 0L, uiState, composer, 0, 7);
          // The icon uses the clickable modifier built above. Its painter and content description
          // come from resource ids looked up through the composer.
          IconKt.Icon(ImageResources.painterResource(2131165370, composer, 0),
              StringResources.getString(2131951908, composer), clickable,
              0L, composer, 8, 8);
        }
        return Unit.INSTANCE;
      case 1:
        Composer buttonComposer = (Composer) composerArg;
        int buttonFlags = ((Number) changedArg).intValue();
        if ((buttonFlags & 11) == 2 && buttonComposer.isSkipping()) buttonComposer.skipToGroupEnd();
        else {
          ComposableContent buttonContent = ItemActionComposables.composable1;
          buttonComposer.startReplaceGroup(-735922380);
          boolean changed = buttonComposer.changed(this.action);
          obj = buttonComposer.rememberedValue();
          if (changed || obj == ComposerDefaults.EMPTY) {
            // Code 3 gives the button's handler, which is distinct from the icon's code 0 and the
            // surface's code 9.
            obj = new PageContentFactory(3, action);
            buttonComposer.updateRememberedValue(obj);
          }
          ClickAction onClick = (ClickAction) obj;
          buttonComposer.endReplaceGroup(false);
          // Only the remembered click handler is passed to the button, and its other arguments are
          // left as null, false or zero.
          ButtonKt.Button(onClick, null, false, null, 0L, 0L, null, null, buttonComposer, 54);
        }
        return Unit.INSTANCE;
      case 2:
        Composer rowComposer = (Composer) composerArg;
        int rowFlags = ((Number) changedArg).intValue();
        if ((rowFlags & 11) == 2 && rowComposer.isSkipping()) {
          rowComposer.skipToGroupEnd();
        } else {
          modifier = ModifierCompanion.INSTANCE;
          // The row receives the action directly. Its modifier is derived from ModifierCompanion
          // with the values 16 and 24.
          ActionRowKt.ActionRow(action, androidx.compose.foundation.layout.a_2.k(modifier, 16, 24),
              rowComposer, 48, 0);
        }
        return Unit.INSTANCE;
      default:
        Composer surfaceComposer = (Composer) composerArg;
        int surfaceFlags = ((Number) changedArg).intValue();
        if ((surfaceFlags & 11) == 2 && surfaceComposer.isSkipping()) {
          surfaceComposer.skipToGroupEnd();
        } else {
          // The primary color is read from the current color scheme on each composition, before
          // the remember group opens.
          long color = ((ColorPalette) surfaceComposer.consume(ColorSchemeLocal.LOCAL)).primary;
          surfaceComposer.startReplaceGroup(910334704);
          boolean changed = surfaceComposer.changed(this.action);
          obj = surfaceComposer.rememberedValue();
          if (changed || obj == ComposerDefaults.EMPTY) {
            // Code 9 marks the surface's handler. It is rebuilt, like the others, only when the
            // action changes.
            obj = new PageContentFactory(9, action);
            surfaceComposer.updateRememberedValue(obj);
          }
          ClickAction onClick = (ClickAction) obj;
          surfaceComposer.endReplaceGroup(false);
          ComposableContent labelContent = ButtonLabels.content;
          // The surface receives the remembered click handler and the primary color read above.
          ButtonKt.Surface(onClick, null, null, color, 0L, null, null, surfaceComposer, 12582912);
        }
        return Unit.INSTANCE;
    }
  }
}
