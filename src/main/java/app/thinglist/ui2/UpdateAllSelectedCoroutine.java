/*
 * Sets a UI state flag to whether the filtered things list is non-empty and equals, element by
 * element in order, the list returned by sortedFilteredThings(). create ignores the incoming value
 * and makes a new instance on the same view model. invoke runs it at once and returns Unit, and
 * invokeSuspend sends updateData a ThingFlagLambda with 2 and the result, the same path the toggle
 * coroutine uses with 1.
 */
package app.thinglist.ui2;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.state.UiStateUpdatesKt;
import kotlin.Unit;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

/**
 * Recomputes whether the filtered things stand in alphabetical order and stores that in the UI state.
 */
public final class UpdateAllSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThingListViewModel viewModel;

    public UpdateAllSelectedCoroutine(ThingListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateAllSelectedCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((UpdateAllSelectedCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ThingListViewModel thingListViewModel = this.viewModel;
        List sortedThings = thingListViewModel.sortedFilteredThings();
        ThingsFilteredInfo filteredInfo = thingListViewModel.getFilteredInfoFlow().getValue();
        // An empty filtered list gives false even when the sorted list is empty too and both would
        // compare equal. Example: filtered [a, b] with sorted [a, b] gives true, while sorted [b,
        // a] gives false.
        boolean allSelected = !filteredInfo.getFilteredThings().isEmpty()
                && sortedThings.equals(filteredInfo.getFilteredThings());
        UiStateUpdatesKt.updateData((MutableStateFlow) thingListViewModel.uiState, null, new ThingFlagLambda(2, allSelected));
        return Unit.INSTANCE;
    }
}
