package app.ui.cloudlambdas;

import androidx.lifecycle.ViewModelKt;

import app.torratra.TorraTraUiState;

import app.torratra.StartBackupJob;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import app.thinglist.flow.MutableStateFlow;

import functions.Function0;

import kotlin.Unit;

import kotlinx.BuildersKt;

import app.viewmodel.CloseableCoroutineScope;

/**
 * Export screen actions chosen by kind: 0 starts the backup, 1 toggles understandChecked, and any
 * other value toggles includePhotosChecked.
 */
public final class TorraTraActions implements Function0 {
    public final int kind;
    public final TorraTraViewModel $viewModel;

    public TorraTraActions(TorraTraViewModel torraTraViewModel, int i) {
        this.kind = i;
        this.$viewModel = torraTraViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TorraTraViewModel torraTraViewModel = this.$viewModel;
                CloseableCoroutineScope viewModelScope = ViewModelKt.getViewModelScope(torraTraViewModel);
                StartBackupJob startBackupJob = new StartBackupJob(torraTraViewModel, null);
                // The job is kept on the view model, where it can be tracked or cancelled. It runs
                // on the view model's dispatcher.
                torraTraViewModel.job = BuildersKt.launch(viewModelScope, torraTraViewModel.dispatcher, 0, startBackupJob, 2);
                return Unit.INSTANCE;
            case 1:
                TorraTraViewModel torraTraViewModel2 = this.$viewModel;
                // Toggle the flag, re-reading the current state on every retry.
                while (true) {
                    MutableStateFlow uiState = torraTraViewModel2.uiState;
                    Object value = uiState.getValue();
                    // The toggle reads the flag from uiStateFlow, not from the value being
                    // compared. A retry negates whatever that flow currently holds.
                    if (uiState.compareAndSet(value, TorraTraUiState.copy((TorraTraUiState) value, false, null, !((TorraTraUiState) ((MutableStateFlow) torraTraViewModel2.uiStateFlow.flow).getValue()).understandChecked, false, null, 0.0d, false, false, false, null, false, 0L, 16379))) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                TorraTraViewModel torraTraViewModel3 = this.$viewModel;
                // Toggle the flag, re-reading the current state on every retry.
                while (true) {
                    MutableStateFlow uiState2 = torraTraViewModel3.uiState;
                    Object value2 = uiState2.getValue();
                    // Same pattern as above, with mask 16375 selecting the photos flag position.
                    if (uiState2.compareAndSet(value2, TorraTraUiState.copy((TorraTraUiState) value2, false, null, false, !((TorraTraUiState) ((MutableStateFlow) torraTraViewModel3.uiStateFlow.flow).getValue()).includePhotosChecked, null, 0.0d, false, false, false, null, false, 0L, 16375))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
