/*
 * Coroutine body that calls a captured CloudActionLambda once, and only when the
 * ImportCloudUiState held in a Compose state reports pending copies. Nothing suspends, so invoke
 * returns Unit right after the check.
 */
package app.ui.cloudlambdas;

import app.teltetia.lambdas.CloudActionLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ImportCloudInvokeIfReady extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloudActionLambda $onReady;
    /**
     * Must hold an ImportCloudUiState; the value is cast on each run.
     */
    public final MutableState $state;

    public ImportCloudInvokeIfReady(CloudActionLambda cloudActionLambda, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$onReady = cloudActionLambda;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportCloudInvokeIfReady(this.$onReady, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudInvokeIfReady importCloudInvokeIfReady = (ImportCloudInvokeIfReady) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and Unit is returned whatever the body does.
        importCloudInvokeIfReady.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Checked when the body runs, so the callback is skipped entirely if there are no pending
        // copies at that moment.
        if (((ImportCloudUiState) this.$state.getValue()).getHasPendingCopies()) {
            this.$onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
