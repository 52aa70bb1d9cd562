/*
 * Coroutine body that starts the cloud sync check inside the scope it runs in and records the
 * resulting Job on the import view model. create stores the receiving scope in L$0, and
 * invokeSuspend reads it back to launch a child coroutine that calls CloudSyncCheckContinuation
 * with the view model. The body returns right after launching and does not wait for that child.
 */
package app.ui.cloudlambdas;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ImportCloudCollectScope extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportCloudViewModel $viewModel;
    /**
     * Receiver scope handed to create; invokeSuspend needs it set to a CoroutineScope, or the cast
     * fails.
     */
    public Object L$0;

    public ImportCloudCollectScope(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ImportCloudCollectScope importCloudCollectScope = new ImportCloudCollectScope(this.$viewModel, continuation);
        importCloudCollectScope.L$0 = obj;
        return importCloudCollectScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudCollectScope importCloudCollectScope = (ImportCloudCollectScope) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importCloudCollectScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        ImportCloudViewModel importCloudViewModel = this.$viewModel;
        // The child is launched with no extra context and default start, so it inherits the
        // scope's context and is scheduled at once. Storing it through setStartJob is what lets
        // TorraTraResetJob cancel this job before it launches a new one.
        importCloudViewModel.setStartJob(BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CloudSyncCheckContinuationKt.CloudSyncCheckContinuation(importCloudViewModel, continuation)));
        return Unit.INSTANCE;
    }
}
