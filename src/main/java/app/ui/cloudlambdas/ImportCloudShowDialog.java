/*
 * Coroutine body that puts the import state in its finished form. It clears the restore id and the
 * installing flag and sets the enableImport and importComplete positions to true. It uses the same
 * retry-until-compare-and-set loop as the other import state updates and never suspends.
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

public final class ImportCloudShowDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the uiState flow; every instance that create makes shares it.
     */
    public final ImportCloudViewModel $viewModel;

    public ImportCloudShowDialog(ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportCloudShowDialog(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudShowDialog importCloudShowDialog = (ImportCloudShowDialog) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importCloudShowDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImportCloudViewModel importCloudViewModel = this.$viewModel;
        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            // Fetched on each pass, so each retry compares against the flow's current value and
            // not the one read before the failed attempt.
            MutableStateFlow<ImportCloudUiState> mutableStateFlow = importCloudViewModel.getUiState();
            // Example: if downloadProgress is 0.5 when read, the copy keeps 0.5. If the progress
            // moves before the compare, the set fails and the next pass copies the newer figure.
            ImportCloudUiState value = mutableStateFlow.getValue();
            // Clears the restore id and the install flag; the two trailing true values are the
            // ones this action sets.
            if (mutableStateFlow.compareAndSet(value, value.copy(value.getLoading(), value.getDriveError(), value.getDriveStatus(), value.getCopies(), value.getAlmostDeletedId(), null, value.getDownloadProcessText(), value.isDownloadingBackup(), false, value.getDownloadProgress(), true, true, value.getShowInputDialog()))) {
                return Unit.INSTANCE;
            }
        }
    }
}
