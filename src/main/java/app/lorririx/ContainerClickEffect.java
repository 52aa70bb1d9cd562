package app.lorririx;

import app.support2.ResultsKt;
import coroutine.support.SuspendLambda;
import lang.Unit;
import coroutine.Continuation;
import coroutine.intrinsics.CoroutineSingletons;
import functions.ComposableFunction;
import ui.runtime.MutableStateHolder;
import coroutine.scope.CoroutineScope;

/**
 * Coroutine body that calls the container-click callback only when the current UI state is
 * finished.
 */
public final class ContainerClickEffect extends SuspendLambda implements ComposableFunction {
    public final MutableStateHolder $stateFlow;
    public final SheetStateAction $onContainerClick;

    /**
     * Arity 2 matches invoke(receiver, continuation).
     */
    public ContainerClickEffect(SheetStateAction onContainerClick, MutableStateHolder stateFlow,
                         Continuation continuation) {
        super(2, continuation);

        this.$onContainerClick = onContainerClick;
        this.$stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // Each run gets a fresh instance that carries over the same callback and state holder.
        return new ContainerClickEffect($onContainerClick, $stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Starts the body straight away; the receiver is cast to CoroutineScope, so another type
        // throws ClassCastException.
        return ((ContainerClickEffect) create((Continuation) continuation, (CoroutineScope
                ) receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result carries a failure, before any work is done.
        ResultsKt.throwIfFailure(result);

        // Reads the state when the body runs, so a later change is not seen until the next run.
        if (((LorriRixUiState) $stateFlow.getValue()).finish) {
            $onContainerClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
