package app.tags.compose;

import C9.k0_2;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import java.util.Set;

/**
 * Coroutine body that resets one text field of the UI state and then adds tagId to the selected
 * set.
 */
public final class SelectTagJob extends i9.i implements p9.e_2 {
    public final TagSelectorViewModel viewModel;
    public final long tagId;

    public SelectTagJob(TagSelectorViewModel tagSelectorViewModel, long tagId, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
        this.tagId = tagId;
    }

    @Override
    public g9.d_2 b(g9.d_2 continuation, Object value) {
        return new SelectTagJob(this.viewModel, this.tagId, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SelectTagJob job = (SelectTagJob) b((g9.d_2) continuation, (z9.x) coroutineScope);
        c9.A_2 unit = c9.A_2.a;
        job.j(unit);
        return unit;
    }

    @Override
    public Object j(Object result) {
        Object state;
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(result);
        TagSelectorViewModel tagSelectorViewModel = this.viewModel;
        k0_2 mutableStateFlow = tagSelectorViewModel.uiStateFlow;
        // The first update runs to completion before the selection changes, so collectors see the
        // two writes in that order.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.k(state, TagSelectorState.copy$default((TagSelectorState) state, null, null, "", 0, false, 27)));
        // Add the tag id to the current selection
        long[] tagIds = new long[]{this.tagId};
        k0_2 mutableStateFlow2 = tagSelectorViewModel.selectedTagsFlow;
        Object selected;
        // The set is rebuilt rather than mutated and swapped in by compare-and-set; on contention
        // it retries against the newer set.
        do {
            selected = mutableStateFlow2.getValue();
        } while (!mutableStateFlow2.k(selected, d9.D_2.e((Set) selected, (Iterable) d9.k_2.w(tagIds))));
        return c9.A_2.a;
    }
}
