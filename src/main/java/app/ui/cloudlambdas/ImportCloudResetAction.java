package app.ui.cloudlambdas;

import C9.k0_2;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import z9.i0_2;

/**
 * Coroutine body that marks the import state as busy, cancels any running init job, then writes
 * the final state.
 */
public final class ImportCloudResetAction extends i9.i implements p9.e_2 {
    public final ImportCloudViewModel viewModel;

    public ImportCloudResetAction(ImportCloudViewModel viewModel, g9.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override // i9.i
    public final g9.d_2 b(g9.d_2 completion, Object value) {
        return new ImportCloudResetAction(this.viewModel, completion);
    }

    @Override // p9.e_2
    public final Object invoke(Object first, Object second) {
        z9.x scope = (z9.x) first;
        ImportCloudResetAction action = (ImportCloudResetAction) b((g9.d_2) second, scope);
        c9.A_2 unit = c9.A_2.a;
        action.j(unit);
        return unit;
    }

    @Override // i9.i
    public final Object j(Object result) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(result);
        ImportCloudViewModel importCloudViewModel = this.viewModel;
        k0_2 uiState = importCloudViewModel.uiState;
        Object value;
        // Retry until the state update is applied atomically
        while (!uiState.k(value = uiState.getValue(), ClickableCardFactory.copy((ClickableCardFactory) value, true, null, null, null, null, null, null, false, false, 0.0f, false, false, 4094))) {
        }
        i0_2 job = importCloudViewModel.initJob;
        // The init job may be null when none was started; then cancellation is skipped.
        if (job != null) {
            job.a(null);
        }
        k0_2 uiState2;
        Object value2;
        do {
            uiState2 = importCloudViewModel.uiState;
        } while (!uiState2.k(value2 = uiState2.getValue(), ClickableCardFactory.copy((ClickableCardFactory) value2, false, null, null, null, null, null, null, false, false, 0.0f, true, false, 2078)));
        return c9.A_2.a;
    }
}
