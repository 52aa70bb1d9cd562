/*
 * Sets the tags-enabled part of the view model's searchState to a received value while keeping the
 * search-enabled part. create unboxes the value into enabled on a new instance bound to the same
 * view model, and invoke runs it at once. invokeSuspend replaces the state with a new
 * ThingListState built from the current getSearchEnabled() and that flag.
 */
package app.thinglist.ui2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListState;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class SetFlagTwoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final ThingListViewModel viewModel;

    public SetFlagTwoCoroutine(ThingListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetFlagTwoCoroutine setFlagTwoCoroutine = new SetFlagTwoCoroutine(this.viewModel, continuation);
        setFlagTwoCoroutine.enabled = ((Boolean) value).booleanValue();
        return setFlagTwoCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SetFlagTwoCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ThingListState newState;
        Object current;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean flag = this.enabled;
        MutableStateFlow stateFlow = this.viewModel.searchState;
        // Compare-and-set loop: if another writer changes searchState between the read and the
        // write, compareAndSet fails and the state is rebuilt from the fresh value, so a
        // concurrent change to the search flag is kept. Example: state (true, false) with value
        // true becomes (true, true).
        do {
            current = stateFlow.getValue();
            ThingListState thingListState = (ThingListState) current;
            newState = new ThingListState(thingListState.getSearchEnabled(), flag);
        } while (!stateFlow.compareAndSet(current, newState));
        return Unit.INSTANCE;
    }
}
