package app.thinglist.ui3;

import java.util.List;

/**
 * Coroutine body that launches a separate job in the given scope to scroll to the last item of the
 * list.
 */
public final class ThingListScrollContinuation extends i9.i implements p9.e_2 {
    public final E9.e_2 scope;
    public final List items;
    public final b0.x listState;

    public ThingListScrollContinuation(E9.e_2 scope, List items, b0.x listState, g9.d_2 completion) {
        this.scope = scope;
        this.items = items;
        this.listState = listState;
        super(2, completion);
    }

    @Override
    public final g9.d_2 b(g9.d_2 completion, Object value) {
        return new ThingListScrollContinuation(this.scope, this.items, this.listState, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        z9.x coroutineScope = (z9.x) scopeArg;
        ThingListScrollContinuation continuation = (ThingListScrollContinuation) this.b((g9.d_2) completionArg, coroutineScope);
        c9.A_2 unit = c9.A_2.a;
        continuation.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(result);
        b0.x state = this.listState;
        List list = this.items;
        ScrollToLastItem scroll = new ScrollToLastItem(list, state, null);
        // The scroll runs as its own launched job, so this body returns without waiting for the
        // scroll to finish.
        z9.y_2.t(this.scope, null, 0, scroll, 3);
        return c9.A_2.a;
    }
}
