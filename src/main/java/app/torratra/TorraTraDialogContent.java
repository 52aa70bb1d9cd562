/*
 * Composable content that draws a full-width button, enabled only when the state allows submitting
 * the description. A click hides the software keyboard, if one is given, and then runs onDismiss.
 * The click callback is remembered in the composer and rebuilt only when the keyboard controller
 * or onDismiss changes. The button's label comes from ExportButtonContent with the same state and
 * flags.
 */
package app.torratra;

import kotlin.Unit;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ButtonKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;


import androidx.compose.runtime.Composer;

public final class TorraTraDialogContent implements Function2<Object, Object, Object> {

  public final TorraTraUiState state;
  public final SoftwareKeyboardController focusRequester;
  public final Function0<Unit> onDismiss;
  /**
   * Forwarded unchanged to ExportButtonContent.
   */
  public final int flags;

  public TorraTraDialogContent(
      TorraTraUiState torraTraUiState,
      SoftwareKeyboardController focusRequesterHolder,
      Function0<Unit> clickAction,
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
    // Masking with 11 keeps bits 0, 1 and 3. A result of 2 while the composer is skipping means
    // nothing changed, so this group is skipped and nothing is emitted.
    if ((changedFlags & 11) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
    TorraTraUiState uiState = state;
    boolean canSubmitDescription = uiState.getCanSubmitDescription();
    composer.startReplaceGroup(739054050);
    SoftwareKeyboardController requester = focusRequester;
    boolean requesterChanged = composer.changed(requester);
    Function0<Unit> dismiss = this.onDismiss;
    // The non-short-circuit | makes sure both composer.changed calls run, so the composer records
    // both values on every pass.
    boolean changed = requesterChanged | composer.changed(dismiss);
    obj = composer.rememberedValue();
    // A new callback is built when either input changed or the slot holds no value yet. Otherwise
    // the stored lambda is reused.
    if (changed || obj == Composer.Companion.getEmpty()) {
      // The null check lets the button work without a keyboard controller. Dismiss still runs in
      // that case.
      obj = (Function0<Unit>) () -> { if (requester != null) requester.hide(); dismiss.invoke(); return Unit.INSTANCE; };
      composer.updateRememberedValue(obj);
    }
    Function0<Unit> callback = (Function0<Unit>) obj;
    composer.endReplaceGroup();
    ButtonKt.Button(callback, modifier, canSubmitDescription, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-336964779, true, ExportButtonContentKt.ExportButtonContent(uiState, flags), composer, 54), composer, 805306416, 504);
    return Unit.INSTANCE;
  }
}
