package app.ui.cloudlambdas;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import common.ResultKt;

import coroutines.Continuation;

import app.thinglist.flow.MutableStateFlow;

import functions.Function2;

import coroutine.support.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.CoroutineScope;

/**
 * Coroutine body that marks the import as done by writing a modified copy of the current state.
 */
public final class ImportCloudMarkDone extends SuspendLambda implements Function2 {
    public final ImportCloudViewModel $viewModel;

    public ImportCloudMarkDone(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ImportCloudMarkDone(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudMarkDone importCloudMarkDone = (ImportCloudMarkDone) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        importCloudMarkDone.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the state is changed.
        ResultKt.throwOnFailure(obj);
        ImportCloudViewModel importCloudViewModel = this.$viewModel;
        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            // The flow is read again on each retry, so every attempt compares against the latest
            // value.
            MutableStateFlow mutableStateFlow = importCloudViewModel.uiState;
            Object value = mutableStateFlow.getValue();
            // Mask 3711 decides which positional values are applied and which keep their current
            // value. Keep the mask and the argument list in step.
            if (mutableStateFlow.compareAndSet(value, ClickableCardFactory.copy((ClickableCardFactory) value, false, null, null, null, null, null, null, false, true, 0.0f, false, false, 3711))) {
                return Unit.INSTANCE;
            }
        }
    }
}
