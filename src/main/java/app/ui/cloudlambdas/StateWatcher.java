/*
 * Sets indexState to 2 when the ImportCloudUiState held in uiState reports a LoggedIn drive
 * status. Each invoke makes a new instance through create and runs the check once without
 * suspending. A later login is seen only if the body is launched again.
 */
package app.ui.cloudlambdas;

import app.domain.LoggedIn;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState uiState;
    public final MutableIntState indexState;

    public StateWatcher(MutableState uiState, MutableIntState indexState, Continuation continuation) {
        super(2, continuation);
        this.uiState = uiState;
        this.indexState = indexState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // The new instance shares the same two state objects, so every run reads and writes the
        // same values.
        return new StateWatcher(this.uiState, this.indexState, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        CoroutineScope scope = (CoroutineScope) first;
        StateWatcher watcher = (StateWatcher) create(scope, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        watcher.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before either state is read.
        ResultKt.throwOnFailure(result);
        // uiState must hold an ImportCloudUiState, or the cast throws. instanceof is false for a
        // null status, so null or any other status leaves the index unchanged.
        if (((ImportCloudUiState) this.uiState.getValue()).getDriveStatus() instanceof LoggedIn) {
            // The value is always 2. Running this when the index is already 2 just writes the same
            // value again.
            this.indexState.setIntValue(2);
        }
        return Unit.INSTANCE;
    }
}
