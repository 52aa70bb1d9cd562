package app.ui.cloudlambdas;

import androidx.lifecycle.ViewModelKt;

import app.torratra.TorraTraUiState;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import common.ResultKt;

import coroutines.Continuation;

import app.thinglist.flow.MutableStateFlow;

import functions.Function2;

import coroutine.support.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.BuildersKt;

import kotlinx.CoroutineScope;

import kotlinx.Job;

import runtime.MutableState;

/**
 * Once an export succeeds, resets the export state and restarts the import sync.
 */
public final class TorraTraResetJob extends SuspendLambda implements Function2 {
    public final MutableState $flagState;
    public final TorraTraViewModel $exportViewModel;
    public final ImportCloudViewModel $importViewModel;
    public final MutableState $state;

    public TorraTraResetJob(TorraTraViewModel torraTraViewModel, ImportCloudViewModel importCloudViewModel, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$exportViewModel = torraTraViewModel;
        this.$importViewModel = importCloudViewModel;
        this.$state = mutableState;
        this.$flagState = mutableState2;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new TorraTraResetJob(this.$exportViewModel, this.$importViewModel, this.$state, this.$flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TorraTraResetJob torraTraResetJob = (TorraTraResetJob) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        torraTraResetJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (((TorraTraUiState) this.$state.getValue()).success) {
            // Clears the flag first, so the UI stops reacting to this success while the reset
            // runs.
            this.$flagState.setValue(Boolean.FALSE);
            TorraTraViewModel torraTraViewModel = this.$exportViewModel;
            // Reset the export state, retrying until the compare-and-set succeeds.
            while (true) {
                MutableStateFlow uiState = torraTraViewModel.uiState;
                Object value = uiState.getValue();
                // Clears the text field to "" and resets the flags selected by mask 15388.
                if (uiState.compareAndSet(value, TorraTraUiState.copy((TorraTraUiState) value, false, "", false, false, null, 0.0d, false, false, false, null, false, 0L, 15388))) {
                    break;
                }
            }
            ImportCloudViewModel importCloudViewModel = this.$importViewModel;
            Job job = importCloudViewModel.startJob;
            if (job != null) {
                // Cancels the previous import job, so only one sync runs after the restart.
                job.cancel(null);
            }
            importCloudViewModel.startJob = BuildersKt.launch(ViewModelKt.getViewModelScope(importCloudViewModel), importCloudViewModel.coroutineContext, 0, new CloudSyncContinuation(importCloudViewModel, null), 2);
        }
        return Unit.INSTANCE;
    }
}
