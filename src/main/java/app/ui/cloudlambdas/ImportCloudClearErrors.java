/*
 * Coroutine body that marks the import screen's state as loading and clears its drive error by
 * swapping in a new value on the view model's MutableStateFlow. invoke builds a fresh instance
 * tied to the given continuation through create and then runs invokeSuspend at once. The body
 * never suspends, so the update is done before invoke returns Unit.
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

public final class ImportCloudClearErrors extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * View model whose uiState flow is updated; every copy made by create carries it over.
     */
    public final ImportCloudViewModel $viewModel;

    public ImportCloudClearErrors(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportCloudClearErrors(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance that keeps the captured view model but uses this caller's
        // continuation; the scope argument is cast but not stored.
        ImportCloudClearErrors importCloudClearErrors = (ImportCloudClearErrors) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importCloudClearErrors.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed resume never reaches the
        // state update.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow<ImportCloudUiState> mutableStateFlow = this.$viewModel.getUiState();
        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            // This is read again on each pass, so a value that another writer changed between the
            // read and the compare is picked up on the retry.
            ImportCloudUiState value = mutableStateFlow.getValue();
            // Loading is set and the drive error cleared; every other field is copied from the value compared against.
            if (mutableStateFlow.compareAndSet(value, value.copy(true, null, value.getDriveStatus(), value.getCopies(), value.getAlmostDeletedId(), value.getAlmostRestoredId(), value.getDownloadProcessText(), value.isDownloadingBackup(), value.isInstallingBackup(), value.getDownloadProgress(), value.getEnableImport(), value.getImportComplete(), value.getShowInputDialog()))) {
                return Unit.INSTANCE;
            }
        }
    }
}
