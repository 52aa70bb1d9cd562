/*
 * Coroutine body that puts the captured option set into the view model's UI state and keeps every
 * other field of that state. It reads the current state, builds a copy with the new set and swaps
 * it in with compareAndSet. It retries until no other writer has changed the state in between.
 */
package app.lorririx;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThingStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorriRixViewModel model;
    public final Set $selectedOptions;

    public ThingStateUpdater(LorriRixViewModel model, Set selectedOptions, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.$selectedOptions = selectedOptions;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThingStateUpdater(model, $selectedOptions, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ThingStateUpdater) create((CoroutineScope
                ) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutableStateFlow uiState = model.getUiState();
        Object value;
        LorriRixUiState state;
        // If another update lands between the read and the swap, compareAndSet fails and the next
        // pass copies that newer state, so the other change is kept rather than overwritten.
        do {
            // The copy below passes fifteen values in copy's parameter order. selectedOptions is
            // ninth and the rest come from the current state, so reordering them would put values
            // into the wrong fields.
            value = uiState.getValue();
            // A state value that is not a LorriRixUiState throws ClassCastException here.
            state = (LorriRixUiState) value;
        } while (
                !uiState.compareAndSet(
                        value,
                        state.copy(state.getId(), state.getParentId(), state.getName(),
                                state.getBarcode(), state.getImageUri(), state.getHasContent(),
                                state.getTagsIds(), state.getMode(), $selectedOptions,
                                state.getSaveTypeSelected(), state.getLoading(),
                                state.getOnSaveCompleted(), state.getShouldClose(),
                                state.getShowBarcodeScanner(), state.getCameraPermissionEnabled())
                )
        );

        return Unit.INSTANCE;
    }
}
