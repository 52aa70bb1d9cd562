package app.lorririx;

import app.support2.ResultsKt;
import coroutine.support.SuspendLambda;
import lang.Unit;
import coroutine.Continuation;
import coroutine.intrinsics.CoroutineSingletons;
import ui.control.ClearHandler;
import functions.ComposableFunction;
import coroutine.scope.CoroutineScope;

/**
 * Coroutine body that runs the clear handler once per launch.
 */
public final class ClearEffect extends SuspendLambda implements ComposableFunction {
    public final ClearHandler $onClear;

    public ClearEffect(ClearHandler onClear, Continuation continuation) {
        // Arity 2 matches invoke(receiver, continuation).
        super(2, continuation);
        this.$onClear = onClear;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new ClearEffect($onClear, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Creates a fresh copy and runs it with no suspension point in between.
        return ((ClearEffect) create((Continuation) continuation, (CoroutineScope
                ) receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result throws here, so the handler does not run.
        ResultsKt.throwIfFailure(result);

        $onClear.run();

        return Unit.INSTANCE;
    }
}
