/*
 * Coroutine body that moves the import state from downloading to installing. It sets the
 * downloading flag to false and the installing flag to true in the view model's uiState. The
 * change is written with a compare-and-set loop, so a concurrent writer's change is never
 * overwritten by a stale copy.
 */
package app.ui.cloudlambdas;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ImportCloudMarkDone extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportCloudViewModel $viewModel;

    public ImportCloudMarkDone(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportCloudMarkDone(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudMarkDone importCloudMarkDone = (ImportCloudMarkDone) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importCloudMarkDone.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImportCloudViewModel importCloudViewModel = this.$viewModel;
        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            // The flow is fetched inside the loop, so each retry uses whatever flow getUiState
            // returns at that moment.
            MutableStateFlow<ImportCloudUiState> mutableStateFlow = importCloudViewModel.getUiState();
            // Example: if another writer changes driveError between this read and the compare,
            // compareAndSet returns false. The loop then reads the new value, and the copy keeps
            // the new driveError.
            ImportCloudUiState value = mutableStateFlow.getValue();
            // Only the download and install flags change; the other fields keep their current
            // value.
            if (mutableStateFlow.compareAndSet(value, value.copy(value.getLoading(), value.getDriveError(), value.getDriveStatus(), value.getCopies(), value.getAlmostDeletedId(), value.getAlmostRestoredId(), value.getDownloadProcessText(), false, true, value.getDownloadProgress(), value.getEnableImport(), value.getImportComplete(), value.getShowInputDialog()))) {
                return Unit.INSTANCE;
            }
        }
    }
}
