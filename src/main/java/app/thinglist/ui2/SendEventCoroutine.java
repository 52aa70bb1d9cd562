/*
 * Forwards each received value to the view model as an auth state. create stores the value in a
 * new instance bound to the same view model. invoke runs that instance at once and returns Unit,
 * and invokeSuspend casts the stored value to AuthState and calls onLoginStateChange.
 */
package app.thinglist.ui2;

import app.domain.AuthState;
import kotlin.Unit;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class SendEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final ThingListViewModel viewModel;

    public SendEventCoroutine(ThingListViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SendEventCoroutine sendEventCoroutine = new SendEventCoroutine(this.viewModel, continuation);
        sendEventCoroutine.event = value;
        return sendEventCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SendEventCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The cast throws ClassCastException for a non-null value that is not an AuthState, while
        // a null passes straight through to onLoginStateChange.
        this.viewModel.onLoginStateChange((AuthState) this.event);
        return Unit.INSTANCE;
    }
}
