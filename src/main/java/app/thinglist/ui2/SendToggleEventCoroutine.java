/*
 * Writes a received boolean into the view model's UI state. create unboxes the value into enabled
 * on a new instance, and invoke runs that instance at once and returns Unit. invokeSuspend hands
 * updateData a ThingFlagLambda built with 1 and that boolean, the same kind of update the
 * all-selected check sends with 2.
 */
package app.thinglist.ui2;

import app.state.UiStateUpdatesKt;
import kotlin.Unit;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SendToggleEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final ThingListViewModel viewModel;

    public SendToggleEventCoroutine(ThingListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SendToggleEventCoroutine sendToggleEventCoroutine = new SendToggleEventCoroutine(this.viewModel, continuation);
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean
        // value, before any state changes.
        sendToggleEventCoroutine.enabled = ((Boolean) value).booleanValue();
        return sendToggleEventCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SendToggleEventCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        UiStateUpdatesKt.updateData((MutableStateFlow) this.viewModel.uiState, null, new ThingFlagLambda(1, this.enabled));
        return Unit.INSTANCE;
    }
}
