/*
 * No-argument actions on the export view model, chosen by kind. Kind 0 launches the backup job in
 * the view model's scope and stores it as the export job. Kind 1 toggles the understand flag, and
 * any other value toggles the include-photos flag. Both toggles replace the whole TorraTraUiState
 * with a compare-and-set loop on the writable flow from get_uiState and copy all other fields
 * unchanged.
 */
package app.ui.cloudlambdas;

import androidx.lifecycle.ViewModelKt;

import app.torratra.TorraTraUiState;

import app.torratra.StartBackupJobKt;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

public final class TorraTraActions implements Function0 {
    /**
     * Selects the action; any value other than 0 or 1 is the photos toggle.
     */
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
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(torraTraViewModel);
                // The lambda ignores its scope and hands the whole job to startBackupJob with the
                // view model.
                Function2<CoroutineScope, Continuation<? super Unit>, Object> startBackupJob = (scope, continuation) -> StartBackupJobKt.startBackupJob(torraTraViewModel, continuation);
                // The job runs on the view model's dispatcher within viewModelScope, so clearing
                // the view model cancels it. The returned Job is kept through setExportJob.
                torraTraViewModel.setExportJob(BuildersKt.launch(viewModelScope, torraTraViewModel.getDispatcher(), CoroutineStart.DEFAULT, startBackupJob));
                return Unit.INSTANCE;
            case 1:
                TorraTraViewModel torraTraViewModel2 = this.$viewModel;
                // Toggle the flag, re-reading the current state on every retry.
                while (true) {
                    // get_uiState gives the flow that is written; getUiState is used only to read
                    // the flag being flipped.
                    MutableStateFlow<TorraTraUiState> uiState = torraTraViewModel2.get_uiState();
                    TorraTraUiState value = uiState.getValue();
                    // The new flag is the negation of the value read through getUiState, and every
                    // other field comes from value. Example: if the flag reads false, the copy
                    // stores true, and the next run stores false again.
                    if (uiState.compareAndSet(value, value.copy(value.getLoading(), value.getDescription(), !torraTraViewModel2.getUiState().getValue().getUnderstandChecked(), value.getIncludePhotosChecked(), value.getAdvanceMode(), value.getLoadingString(), value.getLoadingUploadProgress(), value.getSuccess(), value.isCreatingBackup(), value.isUploadingBackup(), value.getDriveError(), value.getGenericError(), value.getBackupSpaceBytes(), value.getBackupTotalBytes()))) {
                        return Unit.INSTANCE;
                    }
                }
            default:
                TorraTraViewModel torraTraViewModel3 = this.$viewModel;
                // Toggle the flag, re-reading the current state on every retry.
                while (true) {
                    MutableStateFlow<TorraTraUiState> uiState2 = torraTraViewModel3.get_uiState();
                    TorraTraUiState value = uiState2.getValue();
                    // Same pattern as above, for the photos flag.
                    if (uiState2.compareAndSet(value, value.copy(value.getLoading(), value.getDescription(), value.getUnderstandChecked(), !torraTraViewModel3.getUiState().getValue().getIncludePhotosChecked(), value.getAdvanceMode(), value.getLoadingString(), value.getLoadingUploadProgress(), value.getSuccess(), value.isCreatingBackup(), value.isUploadingBackup(), value.getDriveError(), value.getGenericError(), value.getBackupSpaceBytes(), value.getBackupTotalBytes()))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
