package app.thinglist.ui2;

import C9.P_2;
import C9.k0_2;
import app.util.Launcher;
import c9.A_2;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;
import g9.d_2;
import h9.a_2;
import coroutine.support.i;
import java.util.List;
import app.support2.m_2;
import p9.e_2;
import z9.x;

/**
 * Recomputes whether every filtered thing is selected and stores that in the UI state.
 */
public final class UpdateAllSelectedCoroutine extends i implements e_2 {
    public final ThingListViewModel viewModel;

    public UpdateAllSelectedCoroutine(ThingListViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 b(d_2 continuation, Object value) {
        return new UpdateAllSelectedCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((UpdateAllSelectedCoroutine) b((d_2) continuation, (x) value)).j(A_2.a);
        return A_2.a;
    }

    @Override
    public final Object j(Object result) {
        Object suspended = a_2.COROUTINE_SUSPENDED;
        m_2.b(result);
        ThingListViewModel thingListViewModel = this.viewModel;
        List sortedThings = ThingListViewModel.sortedFilteredThings(thingListViewModel);
        P_2 filteredInfo = thingListViewModel.filteredInfo;
        // An empty filtered list counts as not all selected, even though the sorted list would
        // equal it. Equality is order-sensitive, so both lists must be in the same order.
        boolean allSelected = !((ThingsFilteredInfo) ((k0_2) filteredInfo.q).getValue()).getFilteredThings().isEmpty()
                && sortedThings.equals(((ThingsFilteredInfo) ((k0_2) filteredInfo.q).getValue()).getFilteredThings());
        Launcher.updateState(thingListViewModel.uiState, null, new ThingFlagLambda(2, allSelected));
        return A_2.a;
    }
}
