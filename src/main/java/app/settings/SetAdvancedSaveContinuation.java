package app.settings;

import app.support2.ResultsKt;

import base.Unit;

import coroutine.Continuation;
import coroutine.support.SuspendLambda;

import functions.ComposableFunction;

import preferences.MutablePreferences;

/**
 * A two-argument suspend lambda that writes enabled under FIELDS_BARCODE into the
 * MutablePreferences passed first.
 */
public final class SetAdvancedSaveContinuation extends SuspendLambda implements ComposableFunction{

  public SetAdvancedSaveContinuation(boolean enabled, Continuation completion){
    super(2, completion);
    this.enabled = enabled;
  }

  public final boolean enabled;
  public Object data;

  @Override public final Continuation create(Continuation completion, Object value){
    // Copies the captured flag; value becomes data.
    var continuation = new SetAdvancedSaveContinuation(enabled, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetAdvancedSaveContinuation) create((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failed result is rethrown, so nothing is written then.
    ResultsKt.throwIfFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.FIELDS_BARCODE, enabled);
    return Unit.INSTANCE;
  }
}
