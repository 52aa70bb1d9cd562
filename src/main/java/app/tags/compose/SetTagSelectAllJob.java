/*
 * Coroutine body that writes the selected flag into the tag selector's UI state, copying the tag
 * list, current tag, name and color id unchanged. It completes within invokeSuspend without
 * suspending, and invoke returns Unit after running a fresh instance from create.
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

public final class SetTagSelectAllJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagSelectorViewModel viewModel;
    public final boolean selected;

    /**
     * selected is kept in a final field so each instance built by create carries the same value.
     */
    public SetTagSelectAllJob(TagSelectorViewModel tagSelectorViewModel, boolean selected, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
        this.selected = selected;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new SetTagSelectAllJob(this.viewModel, this.selected, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SetTagSelectAllJob job = (SetTagSelectAllJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        TagSelectorState state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutableStateFlow<TagSelectorState> mutableStateFlow = this.viewModel.getUiStateFlow();
        // The flag lands in the fifth copy argument, the slot other jobs fill from
        // getColorsEnabled; the loop re-reads and rebuilds until compareAndSet succeeds.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(state, state.copy(state.getTags(), state.getCurrentTag(), state.getName(), state.getColorBasicId(), this.selected)));
        return Unit.INSTANCE;
    }
}
