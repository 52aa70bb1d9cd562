package app.ui.cloudlambdas;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import common.ResultKt;

import coroutines.Continuation;

import functions.Function2;

import coroutine.support.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.BuildersKt;

import kotlinx.CoroutineScope;

/**
 * Coroutine that starts the import check as a child of the scope it runs in.
 */
public final class ImportCloudCollectScope extends SuspendLambda implements Function2 {
    public final ImportCloudViewModel $viewModel;
    public Object L$0;

    public ImportCloudCollectScope(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ImportCloudCollectScope importCloudCollectScope = new ImportCloudCollectScope(this.$viewModel, continuation);
        // Keeps the receiving scope so that the body can launch into it.
        importCloudCollectScope.L$0 = obj;
        return importCloudCollectScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudCollectScope importCloudCollectScope = (ImportCloudCollectScope) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        importCloudCollectScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The scope stored by create. The body fails if this lambda is invoked without going
        // through create.
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        ImportCloudViewModel importCloudViewModel = this.$viewModel;
        // Stores the launched job in startJob, so that it can be cancelled elsewhere. A running
        // job is replaced without being cancelled here.
        importCloudViewModel.startJob = BuildersKt.launch(coroutineScope, null, 0, new CloudSyncCheckContinuation(importCloudViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
