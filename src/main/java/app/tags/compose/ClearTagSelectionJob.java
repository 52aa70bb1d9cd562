/*
 * Coroutine body that resets the tag selector's UI state, keeping its tag list and colors flag
 * while clearing the current tag, the name text and the color id. It runs to completion without
 * suspending, so invoke returns Unit right after invokeSuspend.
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

public final class ClearTagSelectionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagSelectorViewModel viewModel;

    public ClearTagSelectionJob(TagSelectorViewModel tagSelectorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = tagSelectorViewModel;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new ClearTagSelectionJob(this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        ClearTagSelectionJob job = (ClearTagSelectionJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        TagSelectorState state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any state is touched.
        ResultKt.throwOnFailure(result);
        MutableStateFlow<TagSelectorState> mutableStateFlow = this.viewModel.getUiStateFlow();
        // compareAndSet retries the copy until no other writer has replaced the state in between;
        // the copy passes null as the current tag, an empty name and 0 for the color id.
        do {
            state = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(state, state.copy(state.getTags(), null, "", 0, state.getColorsEnabled())));
        return Unit.INSTANCE;
    }
}
