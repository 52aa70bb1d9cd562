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
 * Sets the tagsEnabled half of the search state while keeping searchEnabled as it is.
 */
public final class SetFlagTwoCoroutine extends i implements e_2 {
    public boolean enabled;
    public final ThingListViewModel viewModel;

    public SetFlagTwoCoroutine(ThingListViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 b(d_2 continuation, Object value) {
        SetFlagTwoCoroutine setFlagTwoCoroutine = new SetFlagTwoCoroutine(this.viewModel, continuation);
        setFlagTwoCoroutine.enabled = ((Boolean) value).booleanValue();
        return setFlagTwoCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SetFlagTwoCoroutine) b((d_2) continuation, (Boolean) value)).j(A_2.a);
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
        // Compare-and-set retry loop: a concurrent update forces a re-read so the other field's
        // latest value is kept, not overwritten by a stale copy.
        do {
            current = stateFlow.getValue();
            ThingListState thingListState = (ThingListState) current;
            newState = new ThingListState(thingListState.searchEnabled, flag);
        } while (!stateFlow.k(current, newState));
        return A_2.a;
    }
}
