package app.thinglist.ui2;

import app.util.Launcher;
import c9.A_2;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import g9.d_2;
import h9.a_2;
import coroutine.support.i;
import app.support2.m_2;
import p9.e_2;

/**
 * Forwards a boolean toggle into the UI state through ThingFlagLambda with selector 1.
 */
public final class SendToggleEventCoroutine extends i implements e_2 {
    public boolean enabled;
    public final ThingListViewModel viewModel;

    public SendToggleEventCoroutine(ThingListViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 b(d_2 continuation, Object value) {
        SendToggleEventCoroutine sendToggleEventCoroutine = new SendToggleEventCoroutine(this.viewModel, continuation);
        sendToggleEventCoroutine.enabled = ((Boolean) value).booleanValue();
        return sendToggleEventCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((SendToggleEventCoroutine) b((d_2) continuation, (Boolean) value)).j(A_2.a);
        return A_2.a;
    }

    @Override
    public final Object j(Object result) {
        Object suspended = a_2.COROUTINE_SUSPENDED;
        m_2.b(result);
        // Selector 1 picks which flag ThingFlagLambda writes; selector 2 is used for the
        // all-selected flag.
        Launcher.updateState(this.viewModel.uiState, null, new ThingFlagLambda(1, this.enabled));
        return A_2.a;
    }
}
