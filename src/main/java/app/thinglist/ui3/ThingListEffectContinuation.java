package app.thinglist.ui3;

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Coroutine body that saves the list's first visible index per list key once scrolling stops, and
 * publishes whether scrolling is in progress.
 */
public final class ThingListEffectContinuation extends i9.i implements p9.e_2 {
    public final b0.x listState;
    public final ThingListViewModel viewModel;
    public final t0.U_2 scrollingState;

    public ThingListEffectContinuation(b0.x listState, ThingListViewModel viewModel, g9.d_2 completion, t0.U_2 scrollingState) {
        this.listState = listState;
        this.viewModel = viewModel;
        this.scrollingState = scrollingState;
        super(2, completion);
    }

    @Override
    public final g9.d_2 b(g9.d_2 completion, Object value) {
        ThingListViewModel model = this.viewModel;
        t0.U_2 state = this.scrollingState;
        return new ThingListEffectContinuation(this.listState, model, completion, state);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        z9.x coroutineScope = (z9.x) scopeArg;
        ThingListEffectContinuation continuation = (ThingListEffectContinuation) this.b((g9.d_2) completionArg, coroutineScope);
        c9.A_2 unit = c9.A_2.a;
        continuation.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        h9.a_2 suspended = h9.a_2.COROUTINE_SUSPENDED;
        n5.m_2.b(result);
        b0.x state = this.listState;
        Y.q_2 scrollable = state.i;
        // Positions are only recorded while the list is at rest, so intermediate scroll positions
        // are not stored.
        if (!scrollable.a()) {
            // Remember the first visible item for the current list
            int firstVisible = ((t0.Y_2) state.d.X).h();
            ThingListViewModel model = this.viewModel;
            C9.k0_2 positions = model.listPositions;
            Object current;
            Map map;
            // Compare-and-set loop: retries until no concurrent update replaced the map between
            // read and write.
            do {
                Object value;
                current = value = positions.getValue();
                map = (HashMap) value;
                Integer index = firstVisible;
                // An existing entry for the same list key is overwritten, so only the latest
                // position per list is kept.
                map.put(model.currentListKey.getValue(), index);
            } while (!positions.k(current, map));
        }

        boolean scrolling = scrollable.a();
        float dimension = ThingListScreens.baseDimension;
        Boolean boxed = scrolling;
        // Scrolling state is updated on every run, whether or not a position was saved.
        this.scrollingState.setValue(boxed);
        return c9.A_2.a;
    }
}
