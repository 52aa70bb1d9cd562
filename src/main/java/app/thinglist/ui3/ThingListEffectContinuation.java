/*
 * Coroutine body run against a LazyListState. When the list is not scrolling, it records the first
 * visible item index in the view model's listPositions map under the current list key, updating
 * that flow in a compareAndSet loop. It then publishes whether a scroll is in progress to
 * scrollingState. create builds a fresh copy for each launch, and invoke runs that copy straight
 * through because the body never suspends.
 */
package app.thinglist.ui3;

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import java.util.HashMap;
import java.util.Map;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ThingListEffectContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyListState listState;
    public final ThingListViewModel viewModel;
    public final MutableState scrollingState;

    public ThingListEffectContinuation(LazyListState listState, ThingListViewModel viewModel, Continuation completion, MutableState scrollingState) {
        super(2, completion);
        this.listState = listState;
        this.viewModel = viewModel;
        this.scrollingState = scrollingState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ThingListViewModel model = this.viewModel;
        MutableState state = this.scrollingState;
        return new ThingListEffectContinuation(this.listState, model, completion, state);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        // Runs the fresh copy synchronously and returns Unit directly, not the suspended marker,
        // since invokeSuspend has no suspension points.
        ThingListEffectContinuation continuation = (ThingListEffectContinuation) this.create(coroutineScope, (Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result before any list state is read or
        // written.
        ResultKt.throwOnFailure(result);
        LazyListState state = this.listState;
        // Positions are saved only while idle, so indices passed during a fling are not written;
        // e.g. once scrolling stops with item 14 on top, 14 is stored.
        if (!state.isScrollInProgress()) {
            // Remember the first visible item for the current list
            int firstVisible = state.getFirstVisibleItemIndex();
            ThingListViewModel model = this.viewModel;
            MutableStateFlow positions = model.listPositions;
            Object current;
            Map map;
            // Reads the current map, puts the index into that same HashMap, and offers it back
            // with compareAndSet; the loop repeats only if the flow's value changed to a different
            // one in between.
            do {
                Object value;
                current = value = positions.getValue();
                map = (HashMap) value;
                Integer index = firstVisible;
                // The key is read from currentListKey at write time; a repeated key overwrites the
                // earlier index, so each list keeps only its latest position.
                map.put(model.currentListKey.getValue(), index);
            } while (!positions.compareAndSet(current, map));
        }

        // Read again after the save so the published flag reflects the state at the end of this
        // run: true while a scroll is in progress, false otherwise.
        boolean scrolling = state.isScrollInProgress();
        float dimension = ThingListScreens.baseDimension;
        Boolean boxed = scrolling;
        this.scrollingState.setValue(boxed);
        return Unit.INSTANCE;
    }
}
