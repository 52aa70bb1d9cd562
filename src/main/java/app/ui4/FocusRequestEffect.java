/*
 * Coroutine body run as an effect. It reads the current size from focusState, calls
 * onDismiss.dismiss when that size equals threshold, and calls the focus handler when it equals
 * UiDimens.defaultSize. create copies the captured fields into a new instance bound to the given
 * continuation. invoke builds that instance and runs invokeSuspend once. The body never suspends,
 * so a run always completes in that single call.
 */
package app.ui4;

import core.Unit;

import runtime.MutableState;

import coroutine.scope.CoroutineScope;

import coroutine.support.SuspendLambda;

import coroutine.context.Continuation;

import coroutine.intrinsics.CoroutineSingletons;

import app.support2.ResultsKt;

import focus.DismissController;
import focus.FocusHandler;

import functions.ComposableFunction;

import units.DimenValue;

public final class FocusRequestEffect extends SuspendLambda implements ComposableFunction {
    public final float threshold;

    public final DismissController onDismiss;

    public final MutableState focusState;

    public final FocusHandler focusHandler;

    public FocusRequestEffect(float threshold, DismissController onDismiss, FocusHandler focusHandler, MutableState focusState, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.threshold =threshold;
        this.onDismiss = onDismiss;
        this.focusHandler = focusHandler;
        this.focusState = focusState;
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        FocusHandler fcc = focusHandler;
        MutableState state = focusState;
        return new FocusRequestEffect(threshold,onDismiss,fcc,state,continuation);
    }

    @Override
    public Object invoke(Object scopeObject, Object continuationObject) {
        FocusRequestEffect effect;
        CoroutineScope scope = (CoroutineScope) scopeObject;
        // Each invoke works on a fresh copy, so runs share only the captured references, not
        // coroutine state.
        effect = (FocusRequestEffect) create((Continuation) continuationObject, scope);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultsKt.throwIfFailure(result);
        MutableState thresValue = this.focusState;
        // focusState must hold a DimenValue, or the cast throws ClassCastException.
        DimenValue dimenValue = (DimenValue) thresValue.getValue();
        float f = dimenValue.value;
        float f2 = this.threshold;
        // The two checks are independent. With threshold 56 and a stored 56, equal to defaultSize,
        // the effect both dismisses and calls the focus handler.
        if (DimenValue.areEqual(f, f2)) {
            this.onDismiss.dismiss();
        }
        // The state is read again here, so a value that changed during dismiss is the one compared
        // with defaultSize.
        if (DimenValue.areEqual(((DimenValue) thresValue.getValue()).value, UiDimens.defaultSize)) {
            ((androidx.compose.ui.focus.b_2) this.focusHandler).a(8, false, true);
        }
        return Unit.INSTANCE;
    }
}
