package app.tags.compose;

import C9.k0_2;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;

/**
 * Coroutine body that writes the selected flag into the fifth field of the UI state.
 */
public final class SetTagSelectAllJob extends i9.i implements p9.e_2 {
    public final TagSelectorViewModel viewModel;
    public final boolean selected;

    public SetTagSelectAllJob(TagSelectorViewModel tagSelectorViewModel, boolean selected, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
        this.selected = selected;
    }

    @Override
    public g9.d_2 b(g9.d_2 continuation, Object value) {
        return new SetTagSelectAllJob(this.viewModel, this.selected, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SetTagSelectAllJob job = (SetTagSelectAllJob) b((g9.d_2) continuation, (z9.x) coroutineScope);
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
        // Compare-and-set loop, so updates that race with this one are not lost.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.k(state, TagSelectorState.copy$default((TagSelectorState) state, null, null, null, 0, this.selected, 15)));
        return c9.A_2.a;
    }
}
