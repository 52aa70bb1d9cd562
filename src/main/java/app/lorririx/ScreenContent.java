/*
 * Composable content that, unless skipped, shows the animated tags content only while the UI
 * state's showBarcodeScanner flag is false. It keeps the seven values that content needs and
 * passes them through unchanged, inside a remembered lambda that AnimatedVisibility calls.
 */
package app.lorririx;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel;

public final class ScreenContent implements Function2<Object, Object, Object> {
  public final MutableState state;
  public final CoroutineScope effects;
  public final SheetState formState;
  public final Function0 callbacks;
  public final LorriRixViewModel model;
  public final Long itemId;
  public final MutableState stateHolder;

  public ScreenContent(MutableState state, CoroutineScope effects, SheetState formState, Function0 callbacks, LorriRixViewModel model, Long itemId, MutableState stateHolder) {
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

    // Same skip test as in ContentSlot: change bits masked with 11 must equal 2 and the composer
    // must be skipping, and then nothing is read or drawn this pass.
    if ((intValue & 11) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // Read on each pass, so turning the scanner flag on hides the tags content and turning it
      // off shows it again.
      boolean visible = !((LorriRixUiState) state.getValue()).getShowBarcodeScanner();
      Function3<AnimatedVisibilityScope, Composer, Integer, Unit> tagsContent = (scope, c, changed) -> {
        AnimatedTagsContentKt.AnimatedTagsContent(scope, model, itemId, stateHolder, effects, formState, callbacks, state, c, 0);
        return Unit.INSTANCE;
      };
      // The nulls leave the other AnimatedVisibility parameters at their defaults, and the lambda
      // is remembered under a fixed key so the same wrapper is reused across passes.
      AnimatedVisibilityKt.AnimatedVisibility(visible, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(433139886,
              true, tagsContent, composer, 54), composer, 196608, 30);
    }
    return Unit.INSTANCE;
  }
}
