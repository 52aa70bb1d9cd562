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
 * Coroutine body that clears the import screen's error state by writing a modified copy of the
 * current view-model state.
 */
public final class ImportCloudClearErrors extends SuspendLambda implements Function2 {
    public final ImportCloudViewModel $viewModel;

    public ImportCloudClearErrors(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ImportCloudClearErrors(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation, then runs its body once with
        // Unit as the resumed result.
        ImportCloudClearErrors importCloudClearErrors = (ImportCloudClearErrors) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        importCloudClearErrors.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any state is touched.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.$viewModel.uiState;
        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The final argument is the copy method's default-argument mask, so only the unmasked
            // positions take the values given here. If the argument order changes, the mask must
            // change with it.
            if (mutableStateFlow.compareAndSet(value, ClickableCardFactory.copy((ClickableCardFactory) value, true, null, null, null, null, null, null, false, false, 0.0f, false, false, 4094))) {
                return Unit.INSTANCE;
            }
        }
    }
}
