/*
 * Coroutine body that reads the current LorriRixUiState from a captured MutableState and calls the
 * SheetStateAction only if shouldClose is true. create builds a new instance around the same
 * action and state holder, and invoke creates one and runs it at once.
 */
package app.lorririx;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class ContainerClickEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $stateFlow;
    public final SheetStateAction $onContainerClick;

    public ContainerClickEffect(SheetStateAction onContainerClick, MutableState stateFlow,
                         Continuation continuation) {
        super(2, continuation);

        this.$onContainerClick = onContainerClick;
        this.$stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The new instance shares the same state holder, so each run reads the live value.
        return new ContainerClickEffect($onContainerClick, $stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ContainerClickEffect) create((CoroutineScope
                ) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // The flag is read when the body runs, not when the effect is made, so a change made in
        // between is seen; a value that is not a LorriRixUiState throws ClassCastException.
        if (((LorriRixUiState) $stateFlow.getValue()).getShouldClose()) {
            $onContainerClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
