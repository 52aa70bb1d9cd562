package app.tags.compose;

import C9.k0_2;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;

/**
 * Coroutine body that resets one field of the tag selector UI state to an empty string.
 */
public final class ClearTagSelectionJob extends i9.i implements p9.e_2 {
    public final TagSelectorViewModel viewModel;

    public ClearTagSelectionJob(TagSelectorViewModel tagSelectorViewModel, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
    }

    @Override
    public g9.d_2 b(g9.d_2 continuation, Object value) {
        return new ClearTagSelectionJob(this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        ClearTagSelectionJob job = (ClearTagSelectionJob) b((g9.d_2) continuation, (z9.x) coroutineScope);
        c9.A_2 unit = c9.A_2.a;
        job.j(unit);
        return unit;
    }

    @Override
    public Object j(Object result) {
        Object state;
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(result);
        k0_2 mutableStateFlow = this.viewModel.uiStateFlow;
        // Retries the compare-and-set until no concurrent update slips in between the read and the
        // write.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.k(state, TagSelectorState.copy$default((TagSelectorState) state, null, null, "", 0, false, 17)));
        return c9.A_2.a;
    }
}
