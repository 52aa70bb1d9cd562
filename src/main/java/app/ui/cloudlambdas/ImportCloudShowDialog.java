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
 * Coroutine body that switches the import state to show the dialog.
 */
public final class ImportCloudShowDialog extends SuspendLambda implements Function2 {
    public final ImportCloudViewModel $viewModel;

    public ImportCloudShowDialog(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ImportCloudShowDialog(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudShowDialog importCloudShowDialog = (ImportCloudShowDialog) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        importCloudShowDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result first, so a failed resume never updates the state.
        ResultKt.throwOnFailure(obj);
        ImportCloudViewModel importCloudViewModel = this.$viewModel;
        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            MutableStateFlow mutableStateFlow = importCloudViewModel.uiState;
            Object value = mutableStateFlow.getValue();
            // Mask 735 picks which of these arguments replace fields. The two trailing true values
            // are the ones this action sets.
            if (mutableStateFlow.compareAndSet(value, ClickableCardFactory.copy((ClickableCardFactory) value, false, null, null, null, null, null, null, false, false, 0.0f, true, true, 735))) {
                return Unit.INSTANCE;
            }
        }
    }
}
