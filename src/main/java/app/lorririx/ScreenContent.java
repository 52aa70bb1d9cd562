package app.lorririx;

import androidx.compose.animation.a_2;
import app.patrons.DispatchAction;
import ui.lambda.ComposableLambdas;
import coroutine.context.CoroutineContextHolder;
import functions.ComposableFunction;
import lang.Unit;
import ui.material.FormState;
import ui.runtime.Composer;
import ui.runtime.MutableStateHolder;
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel;

/**
 * Screen body that shows the tags content while the barcode scanner is hidden.
 */
public final class ScreenContent implements ComposableFunction {
  public final MutableStateHolder state;
  public final CoroutineContextHolder effects;
  public final FormState formState;
  public final DispatchAction callbacks;
  public final LorriRixViewModel model;
  public final Long itemId;
  public final MutableStateHolder stateHolder;

  public ScreenContent(MutableStateHolder state, CoroutineContextHolder effects, FormState formState, DispatchAction callbacks, LorriRixViewModel model, Long itemId, MutableStateHolder stateHolder) {
    this.state = state;
    this.effects = effects;
    this.formState = formState;
    this.callbacks = callbacks;
    this.model = model;
    this.itemId = itemId;
    this.stateHolder = stateHolder;
  }

  @Override
  public final Object invoke(Object value, Object existence) {
    Composer composer = (Composer) value;
    int intValue = ((Number) existence).intValue();

    // Skips recomposition when the flag bits under 11 equal 2 and the composer allows skipping.
    if ((intValue & 11) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // The content is shown only while the scanner is hidden, and it is read from state on every
      // recomposition.
      boolean visible = !((LorriRixUiState) state.getValue()).showBarcodeScanner;
      // The inner lambda key 433139886 must stay constant between recompositions.
      a_2.d(visible, null, null, null, null, ComposableLambdas.composableLambda(433139886,
              new AnimatedTagsContent(state, effects, formState, callbacks, model,
                      itemId, stateHolder), composer), composer, 196608, 30);
    }
    return Unit.INSTANCE;
  }
}
