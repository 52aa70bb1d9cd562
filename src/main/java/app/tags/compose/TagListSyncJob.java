package app.tags.compose;

import C9.k0_2;
import app.domain.DomainOverride;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import java.util.Iterator;
import java.util.List;

/**
 * Coroutine body that copies the tags of the entry whose id matches tagId into the selected-tags
 * flow.
 */
public final class TagListSyncJob extends i9.i implements p9.e_2 {
    public final TagSelectorViewModel viewModel;
    public final Long tagId;
    public Object tagList;

    public TagListSyncJob(TagSelectorViewModel viewModel, Long tagId, g9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.tagId = tagId;
    }

    @Override
    public g9.d_2 b(g9.d_2 continuation, Object value) {
        TagListSyncJob job = new TagListSyncJob(this.viewModel, this.tagId, continuation);
        // The emitted list is stored on the fresh job so that j reads the latest emission and not
        // an older one.
        job.tagList = value;
        return job;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        TagListSyncJob job = (TagListSyncJob) b((g9.d_2) continuation, (List) value);
        c9.A_2 unit = c9.A_2.a;
        job.j(unit);
        return unit;
    }

    @Override
    public Object j(Object result) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(result);
        // Linear search; the first entry whose id equals tagId wins, so with duplicate ids only
        // the earliest counts.
        Iterator it = ((List) this.tagList).iterator();
        Object next = null;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // tagId is unboxed here, so a null tagId throws before any match is tried.
            if (((DomainOverride) next).id == this.tagId.longValue()) {
                break;
            }
        }
        DomainOverride domainOverride = (DomainOverride) next;

        // When nothing matches, the fallback collection is used, so the selection is replaced by
        // that collection's contents.
        Object emptyList = domainOverride != null ? domainOverride.tags : d9.u_2.q;

        // Replace the current selection with the tags of the matching entry
        TagSelectorViewModel viewModel = this.viewModel;
        k0_2 mutableStateFlow;
        Object currentState;
        // Compare-and-set retry loop; a concurrent writer makes k fail, and the value is read
        // again before retrying.
        do {
            mutableStateFlow = viewModel.selectedTagsFlow;
            currentState = mutableStateFlow.getValue();
        } while (!mutableStateFlow.k(currentState, d9.l_2.S((Iterable) emptyList)));

        return c9.A_2.a;
    }
}
