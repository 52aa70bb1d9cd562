package app.thinglist.ui2;

import app.domain.AuthState;
import app.teltetia.lambdas.CloudCallbackLambda;
import app.util.Launcher;
import c9.A_2;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import g9.d_2;
import h9.a_2;
import coroutine.support.i;
import app.support2.m_2;
import p9.e_2;

/**
 * Coroutine body that pushes each received AuthState into the view model's UI state. One instance
 * is created per emitted value.
 */
public final class SendEventCoroutine extends i implements e_2 {
    public Object event;
    public final ThingListViewModel viewModel;

    public SendEventCoroutine(ThingListViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 b(d_2 continuation, Object value) {
        // A fresh instance per value keeps the captured event from leaking between runs.
        SendEventCoroutine sendEventCoroutine = new SendEventCoroutine(this.viewModel, continuation);
        sendEventCoroutine.event = value;
        return sendEventCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SendEventCoroutine) b((d_2) continuation, (AuthState) value)).j(A_2.a);
        return A_2.a;
    }

    @Override
    public final Object j(Object result) {
        Object suspended = a_2.COROUTINE_SUSPENDED;
        m_2.b(result);
        // The AuthState stored by b is cast back here, so b must have been called first or event
        // is null.
        Launcher.updateState(this.viewModel.uiState, null, new CloudCallbackLambda(8, (AuthState) this.event));
        return A_2.a;
    }
}
