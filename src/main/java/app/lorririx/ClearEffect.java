/*
 * Coroutine body that runs a captured ClearHandler once and completes with Unit. create makes a
 * new instance around the same handler for each launch, and invoke creates one and runs its body
 * at once. Nothing in the body suspends, so a call finishes in a single pass.
 */
package app.lorririx;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.control.ClearHandler;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClearHandler $onClear;

    public ClearEffect(ClearHandler onClear, Continuation continuation) {
        super(2, continuation);
        this.$onClear = onClear;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearEffect($onClear, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ClearEffect) create((CoroutineScope) receiver, (Continuation
                ) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure carried by the resume value before the handler runs, so a failed
        // resume never reaches onClear.
        ResultKt.throwOnFailure(result);

        $onClear.run();

        return Unit.INSTANCE;
    }
}
