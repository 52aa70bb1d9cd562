package app.tags.compose;

import C9.k0_2;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import java.util.List;

/**
 * Coroutine body that replaces the first field of the UI state with the given tag list.
 */
public final class SetTagFilterJob extends i9.i implements p9.e_2 {
    public final List tags;
    public final TagSelectorViewModel viewModel;

    public SetTagFilterJob(TagSelectorViewModel tagSelectorViewModel, List list, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
        this.tags = list;
    }

    @Override
    public g9.d_2 b(g9.d_2 continuation, Object value) {
        return new SetTagFilterJob(this.viewModel, this.tags, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SetTagFilterJob job = (SetTagFilterJob) b((g9.d_2) continuation, (z9.x) coroutineScope);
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
        // Optimistic retry loop: it reads, builds a copy and retries whenever k finds the value
        // replaced.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.k(state, TagSelectorState.copy$default((TagSelectorState) state, this.tags, null, null, 0, false, 30)));
        return c9.A_2.a;
    }
}
