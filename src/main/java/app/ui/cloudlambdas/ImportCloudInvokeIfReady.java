package app.ui.cloudlambdas;

import app.teltetia.lambdas.CloudActionLambda;

import common.ResultKt;

import coroutines.Continuation;

import functions.Function2;

import coroutine.support.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.CoroutineScope;

import runtime.MutableState;

/**
 * Effect that calls onReady only while the observed state has a pending backup.
 */
public final class ImportCloudInvokeIfReady extends SuspendLambda implements Function2 {
    public final CloudActionLambda $onReady;
    public final MutableState $state;

    public ImportCloudInvokeIfReady(CloudActionLambda cloudActionLambda, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$onReady = cloudActionLambda;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ImportCloudInvokeIfReady(this.$onReady, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudInvokeIfReady importCloudInvokeIfReady = (ImportCloudInvokeIfReady) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        importCloudInvokeIfReady.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Reads the state at the moment the effect runs. A later change triggers nothing unless
        // the effect is relaunched.
        if (((ClickableCardFactory) this.$state.getValue()).pendingBackup) {
            this.$onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
