/*
 * Coroutine body that launches a separate coroutine in the captured scope to scroll the
 * LazyListState through ScrollToLastItem with the captured items, then returns at once. create
 * makes a fresh copy per run, and invoke runs that copy straight through without suspending. This
 * body does not wait for the launched scroll to finish.
 */
package app.thinglist.ui3;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ThingListScrollContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final List items;
    public final LazyListState listState;

    public ThingListScrollContinuation(CoroutineScope scope, List items, LazyListState listState, Continuation completion) {
        super(2, completion);
        this.scope = scope;
        this.items = items;
        this.listState = listState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ThingListScrollContinuation(this.scope, this.items, this.listState, completion);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        ThingListScrollContinuation continuation = (ThingListScrollContinuation) this.create(coroutineScope, (Continuation) completionArg);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result before launching, so no scroll starts
        // after a failed resume.
        ResultKt.throwOnFailure(result);
        LazyListState state = this.listState;
        List list = this.items;
        // The lambda ignores its scope parameter and passes the items list, the list state and the
        // launch's continuation to ScrollToLastItem.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> scroll = (scope, continuation) -> ScrollToLastItemKt.ScrollToLastItem(list, state, continuation);
        // Launches in the captured scope rather than in the one given to invoke, so the scroll's
        // lifetime follows that scope; EmptyCoroutineContext adds nothing, and
        // CoroutineStart.DEFAULT schedules the scroll right away.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
        return Unit.INSTANCE;
    }
}
