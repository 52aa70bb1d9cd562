package app.thinglist.ui2;

import C9.k0_2;
import c9.A_2;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import g9.d_2;
import h9.a_2;
import coroutine.support.i;
import app.support2.m_2;
import p9.e_2;

/**
 * Sets the first flag of the search state while keeping the second as it is.
 */
public final class SetFlagOneCoroutine extends i implements e_2 {
    public boolean enabled;
    public final ThingListViewModel viewModel;

    public SetFlagOneCoroutine(ThingListViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 b(d_2 continuation, Object value) {
        SetFlagOneCoroutine setFlagOneCoroutine = new SetFlagOneCoroutine(this.viewModel, continuation);
        // A null value here throws when unboxed; callers must pass a Boolean.
        setFlagOneCoroutine.enabled = ((Boolean) value).booleanValue();
        return setFlagOneCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SetFlagOneCoroutine) b((d_2) continuation, (Boolean) value)).j(A_2.a);
        return A_2.a;
    }

    @Override
    public final Object j(Object result) {
        ThingListState newState;
        Object current;
        Object suspended = a_2.COROUTINE_SUSPENDED;
        m_2.b(result);
        boolean flag = this.enabled;
        k0_2 stateFlow = this.viewModel.searchState;
        // Compare-and-set retry loop: if another writer changed the state between read and write,
        // rebuild from the newer value so their tagsEnabled is not lost.
        do {
            current = stateFlow.getValue();
            ThingListState thingListState = (ThingListState) current;
            newState = new ThingListState(flag, thingListState.tagsEnabled);
        } while (!stateFlow.k(current, newState));
        return A_2.a;
    }
}
