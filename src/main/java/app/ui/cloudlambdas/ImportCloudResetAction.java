/*
 * Resets the import screen's state on the view model without suspending. It first writes a ui
 * state whose first copy field is true, then cancels the init job if one exists. It then writes a
 * second state with that field false, the restore id and download text cleared, both download
 * flags false, progress 0, and import enabled. Both writes use compare-and-set loops on the view
 * model's MutableStateFlow so an update made in between is retried rather than lost.
 */
package app.ui.cloudlambdas;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImportCloudResetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImportCloudViewModel viewModel;

    public ImportCloudResetAction(ImportCloudViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        return new ImportCloudResetAction(this.viewModel, completion);
    }

    @Override // Function2
    public final Object invoke(Object first, Object second) {
        CoroutineScope scope = (CoroutineScope) first;
        // invoke builds a new instance and runs invokeSuspend directly, so the reset finishes
        // before invoke returns Unit.
        ImportCloudResetAction action = (ImportCloudResetAction) create(scope, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before any state is touched.
        ResultKt.throwOnFailure(result);
        ImportCloudViewModel importCloudViewModel = this.viewModel;
        MutableStateFlow<ImportCloudUiState> uiState = importCloudViewModel.getUiState();
        ImportCloudUiState value;
        // Retry until the state update is applied atomically
        while (!uiState.compareAndSet(value = uiState.getValue(), value.copy(true, value.getDriveError(), value.getDriveStatus(), value.getCopies(), value.getAlmostDeletedId(), value.getAlmostRestoredId(), value.getDownloadProcessText(), value.isDownloadingBackup(), value.isInstallingBackup(), value.getDownloadProgress(), value.getEnableImport(), value.getImportComplete(), value.getShowInputDialog()))) {
        }
        // The cancel sits between the two writes, so the first state is already published when the
        // job is stopped. A null job skips the cancel.
        Job job = importCloudViewModel.getInitJob();
        if (job != null) {
            job.cancel(null);
        }
        MutableStateFlow<ImportCloudUiState> uiState2;
        ImportCloudUiState value2;
        do {
            // Unlike the first loop, this one fetches the flow again on each try. The copy keeps
            // driveError, driveStatus, copies, almostDeletedId, importComplete and
            // showInputDialog, and resets every download field.
            uiState2 = importCloudViewModel.getUiState();
        } while (!uiState2.compareAndSet(value2 = uiState2.getValue(), value2.copy(false, value2.getDriveError(), value2.getDriveStatus(), value2.getCopies(), value2.getAlmostDeletedId(), null, null, false, false, 0.0f, true, value2.getImportComplete(), value2.getShowInputDialog())));
        return Unit.INSTANCE;
    }
}
