/*
 * Coroutine body that resets the export screen and restarts the import view model's sync once the
 * export state reports success. It clears a Compose flag and rewrites the TorraTraUiState with a
 * compare-and-set loop. It then cancels any job stored through setStartJob and launches a new one
 * running CloudSyncContinuation. Because the old start job is cancelled before the new one
 * replaces it, this path does not leave two sync jobs running.
 */
package app.ui.cloudlambdas;

import androidx.lifecycle.ViewModelKt;

import app.torratra.TorraTraUiState;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;

public final class TorraTraResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Compose flag that is set to false when the reset runs.
     */
    public final MutableState $flagState;
    public final TorraTraViewModel $exportViewModel;
    public final ImportCloudViewModel $importViewModel;
    /**
     * Holds the TorraTraUiState whose success flag triggers the reset; read once per run.
     */
    public final MutableState $state;

    public TorraTraResetJob(TorraTraViewModel torraTraViewModel, ImportCloudViewModel importCloudViewModel, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$exportViewModel = torraTraViewModel;
        this.$importViewModel = importCloudViewModel;
        this.$state = mutableState;
        this.$flagState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TorraTraResetJob(this.$exportViewModel, this.$importViewModel, this.$state, this.$flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TorraTraResetJob torraTraResetJob = (TorraTraResetJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        torraTraResetJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When success is false, the body does nothing and returns Unit.
        if (((TorraTraUiState) this.$state.getValue()).getSuccess()) {
            this.$flagState.setValue(Boolean.FALSE);
            TorraTraViewModel torraTraViewModel = this.$exportViewModel;
            // Reset the export state, retrying until the compare-and-set succeeds.
            while (true) {
                MutableStateFlow<TorraTraUiState> uiState = torraTraViewModel.get_uiState();
                TorraTraUiState value = uiState.getValue();
                // Clears the text field to "" and resets the progress and the flags.
                if (uiState.compareAndSet(value, value.copy(false, "", value.getUnderstandChecked(), value.getIncludePhotosChecked(), value.getAdvanceMode(), null, 0.0d, false, false, false, value.getDriveError(), value.getGenericError(), value.getBackupSpaceBytes(), value.getBackupTotalBytes()))) {
                    // This leaves the loop, not the method, so the import job restart below still
                    // runs.
                    break;
                }
            }
            ImportCloudViewModel importCloudViewModel = this.$importViewModel;
            // This may be null if no start job has been stored yet, and then nothing is cancelled.
            Job job = importCloudViewModel.getStartJob();
            if (job != null) {
                job.cancel(null);
            }
            // Unlike ImportCloudCollectScope, this launches in viewModelScope with the view
            // model's own coroutine context, so the job is not tied to this coroutine's scope. It
            // replaces the stored start job.
            importCloudViewModel.setStartJob(BuildersKt.launch(ViewModelKt.getViewModelScope(importCloudViewModel), importCloudViewModel.getCoroutineContext(), CoroutineStart.DEFAULT, (scope, continuation) -> CloudSyncContinuationKt.CloudSyncContinuation(importCloudViewModel, continuation)));
        }
        return Unit.INSTANCE;
    }
}
