package app.torratra;

import core.Unit;

import focus.FocusRequesterHolder;

import functions.ClickAction;
import functions.ComposableFunction;

import material.ContentContainer;

import composables.ComposableLambdas;

import ui.Modifier2;
import ui.ModifierCompanion;

import app.thinglist.ui2.ActionCallback;

import runtime.Composer;
import runtime.ComposerDefaults;

/**
 * Builds the dialog body, wiring dismissal through the focus requester and passing flags on to the
 * export button content.
 */
public final class TorraTraDialogContent implements ComposableFunction {

  public final TorraTraUiState state;
  public final FocusRequesterHolder focusRequester;
  public final ClickAction onDismiss;
  public final int flags;

  public TorraTraDialogContent(
      TorraTraUiState torraTraUiState,
      FocusRequesterHolder focusRequesterHolder,
      ClickAction clickAction,
      int i8) {
    this.state = torraTraUiState;
    this.focusRequester = focusRequesterHolder;
    this.onDismiss = clickAction;
    this.flags = i8;
  }

  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Object obj;
    Composer composer = (Composer) composerArg;
    int changedFlags = ((Number) changedArg).intValue();
    // Unchanged inputs (mask 11 equals 2) let a skipping composer reuse the earlier output.
    if ((changedFlags & 11) == 2 && composer.isSkipping()) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    Modifier2 modifier = androidx.compose.foundation.layout.c_2.d(ModifierCompanion.INSTANCE, 1.0f);
    TorraTraUiState uiState = state;
    boolean canSubmitDescription = uiState.canSubmitDescription;
    composer.startReplaceGroup(739054050);
    FocusRequesterHolder requester = focusRequester;
    boolean requesterChanged = composer.changed(requester);
    ClickAction dismiss = this.onDismiss;
    // The callback depends on both the requester and the dismiss action, so a change to either
    // must rebuild it.
    boolean changed = requesterChanged | composer.changed(dismiss);
    obj = composer.rememberedValue();
    // Reuses the stored callback unless an input changed or none has been stored yet, keeping one
    // instance across recompositions.
    if (changed || obj == ComposerDefaults.EMPTY) {
      obj = new ActionCallback(requester, 3, dismiss);
      composer.updateRememberedValue(obj);
    }
    ClickAction callback = (ClickAction) obj;
    composer.endReplaceGroup(false);
    // Whether the dialog can be submitted comes straight from canSubmitDescription in the current
    // state.
    ContentContainer.Dialog(callback, modifier, canSubmitDescription, null, null, null, null, null, null, ComposableLambdas.rememberLambda(-336964779, new ExportButtonContent(flags, uiState), composer), composer, 805306416, 504);
    return Unit.INSTANCE;
  }
}
