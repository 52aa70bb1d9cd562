/*
 * Coroutine body that selects one tag: it first clears the name text in the UI state, leaving the
 * other fields, then adds tagId to the set of selected tag ids. The two updates go through
 * separate compareAndSet loops on two flows, so an observer can see the cleared name before the
 * tag appears in the selection.
 */
package app.tags.compose;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import java.util.Set;

public final class SelectTagJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagSelectorViewModel viewModel;
    public final long tagId;

    public SelectTagJob(TagSelectorViewModel tagSelectorViewModel, long tagId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
        this.tagId = tagId;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new SelectTagJob(this.viewModel, this.tagId, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SelectTagJob job = (SelectTagJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        TagSelectorState state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TagSelectorViewModel tagSelectorViewModel = this.viewModel;
        MutableStateFlow<TagSelectorState> mutableStateFlow = tagSelectorViewModel.getUiStateFlow();
        // Retries until the state it copied is still the current one when the copy is written.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(state, state.copy(state.getTags(), state.getCurrentTag(), "", state.getColorBasicId(), state.getColorsEnabled())));
        // Add the tag id to the current selection
        long[] tagIds = new long[]{this.tagId};
        MutableStateFlow mutableStateFlow2 = tagSelectorViewModel.getSelectedTagsFlow();
        Object selected;
        // SetsKt.plus builds a new set from the current one plus the id; selecting an id that is
        // already present, e.g. 7 into {3, 7}, leaves {3, 7}.
        do {
            selected = mutableStateFlow2.getValue();
        } while (!mutableStateFlow2.compareAndSet(selected, SetsKt.plus((Set) selected, (Iterable) ArraysKt.asList(tagIds))));
        return Unit.INSTANCE;
    }
}
