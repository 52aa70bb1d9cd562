package app.ui.cloudlambdas;

import app.domain.LoggedIn;

/**
 * Coroutine body that, once started, moves the index state to 2 only when the current UI state is
 * logged in; otherwise it leaves the index unchanged.
 */
public final class StateWatcher extends i9.i implements p9.e_2 {
    public final t0.U_2 uiState;
    public final t0.Y_2 indexState;

    public StateWatcher(t0.U_2 uiState, t0.Y_2 indexState, g9.d_2 continuation) {
        super(2, continuation);
        this.uiState = uiState;
        this.indexState = indexState;
    }

    @Override // i9.i
    public final g9.d_2 b(g9.d_2 completion, Object value) {
        return new StateWatcher(this.uiState, this.indexState, completion);
    }

    @Override // p9.e_2
    public final Object invoke(Object first, Object second) {
        z9.x scope = (z9.x) first;
        // Creates a fresh copy per launch, so each run sees the two captured states.
        StateWatcher watcher = (StateWatcher) b((g9.d_2) second, scope);
        c9.A_2 unit = c9.A_2.a;
        watcher.j(unit);
        return unit;
    }

    @Override // i9.i
    public final Object j(Object result) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure before any state is read.
        n5.m_2.b(result);
        if (((ClickableCardFactory) this.uiState.getValue()).authState instanceof LoggedIn) {
            this.indexState.i(2);
        }
        return c9.A_2.a;
    }
}
