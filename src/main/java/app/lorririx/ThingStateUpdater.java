package app.lorririx;

import app.support2.ResultsKt;
import app.thinglist.flow.MutableStateFlow;
import lang.Unit;
import coroutine.support.SuspendLambda;
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel;
import coroutine.Continuation;
import coroutine.intrinsics.CoroutineSingletons;
import java.util.Set;
import functions.ComposableFunction;
import coroutine.scope.CoroutineScope;

/**
 * Writes the selected scan options into the view model's UI state.
 */
public final class ThingStateUpdater extends SuspendLambda implements ComposableFunction {
    public final LorriRixViewModel model;
    public final Set $selectedOptions;

    public ThingStateUpdater(LorriRixViewModel model, Set selectedOptions, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.$selectedOptions = selectedOptions;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ThingStateUpdater(model, $selectedOptions, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ThingStateUpdater) create((Continuation) continuation, (CoroutineScope
                ) receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultsKt.throwIfFailure(result);
        MutableStateFlow uiState = model.uiState;
        Object value;
        // Compare-and-set loop: if another writer changes the state between the read and the
        // write, it rereads and retries, so no concurrent update is lost.
        do {
            value = uiState.getValue();
        } while (
                !uiState.compareAndSet(
                        value,
                        LorriRixUiState.copy$default((LorriRixUiState) value, null, null, null,
                                null, null, false, null, false, false, $selectedOptions,
                                null, false, null, false,
                                null, null, 65023)
                )
        );

        return Unit.INSTANCE;
    }
}
