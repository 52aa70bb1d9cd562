/*
 * Coroutine body that swaps the tag list in the tag selector's UI state for the list it was
 * created with, keeping the current tag, name, color id and colors flag. It finishes in one pass
 * without suspending, and create hands the same view model and list reference to each new
 * instance, so the list object is shared, not copied.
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
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel;
import java.util.List;

public final class SetTagFilterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List tags;
    public final TagSelectorViewModel viewModel;

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through in the state it is written into.
     */
    public SetTagFilterJob(TagSelectorViewModel tagSelectorViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
        this.tags = list;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new SetTagFilterJob(this.viewModel, this.tags, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SetTagFilterJob job = (SetTagFilterJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        TagSelectorState state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        ResultKt.throwOnFailure(result);
        MutableStateFlow<TagSelectorState> mutableStateFlow = this.viewModel.getUiStateFlow();
        // Optimistic retry loop: it reads, builds a copy and retries whenever compareAndSet finds the value
        // replaced.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(state, state.copy(this.tags, state.getCurrentTag(), state.getName(), state.getColorBasicId(), state.getColorsEnabled())));
        return Unit.INSTANCE;
    }
}
