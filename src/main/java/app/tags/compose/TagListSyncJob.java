/*
 * Coroutine body that, given a list of ThingDomain entries, finds the one whose id equals tagId
 * and replaces the selected tag set with that entry's tag ids. create stores the incoming list in
 * tagList, which invokeSuspend then scans; when no entry matches, the list is empty or tagId is
 * null, the selection becomes empty. It runs without suspending.
 */
package app.tags.compose;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.veldenex.homeorganizer.domain.model.ThingDomain;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TagListSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagSelectorViewModel viewModel;
    public final Long tagId;
    /**
     * Not final because create fills it after construction; invokeSuspend reads it, so it must be
     * set before the job runs.
     */
    public Object tagList;

    public TagListSyncJob(TagSelectorViewModel viewModel, Long tagId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.tagId = tagId;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        TagListSyncJob job = new TagListSyncJob(this.viewModel, this.tagId, continuation);
        job.tagList = value;
        return job;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        TagListSyncJob job = (TagListSyncJob) create((List) value, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Iterator it = ((List) this.tagList).iterator();
        Object next = null;
        // Linear search that stops at the first match, so duplicate ids resolve to the earliest
        // entry.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // tagId is unboxed here only when present, so a null tagId matches no entry.
            if (this.tagId != null && ((ThingDomain) next).getId() == this.tagId.longValue()) {
                break;
            }
        }
        ThingDomain domainOverride = (ThingDomain) next;

        // Example: tagId 5 and entries with ids 3 and 5, where entry 5 has tag ids [1, 2, 2],
        // gives [1, 2, 2] here and {1, 2} after toSet below.
        Object emptyList = domainOverride != null ? domainOverride.getTagIds() : CollectionsKt.emptyList();

        // Replace the current selection with the tags of the matching entry
        TagSelectorViewModel viewModel = this.viewModel;
        MutableStateFlow mutableStateFlow;
        Object currentState;
        do {
            // The flow is fetched again on each retry, and the new set ignores whatever was
            // selected before.
            mutableStateFlow = viewModel.getSelectedTagsFlow();
            currentState = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(currentState, CollectionsKt.toSet((Iterable) emptyList)));

        return kotlin.Unit.INSTANCE;
    }
}
