package app.settings;

import app.support2.ResultsKt;

import base.Unit;

import coroutine.Continuation;
import coroutine.support.SuspendLambda;

import functions.ComposableFunction;

import preferences.MutablePreferences;

/**
 * A two-argument suspend lambda that writes enabled under FIELDS_TAGS into the MutablePreferences
 * passed as the first argument.
 */
public final class SetFieldsTagsContinuation extends SuspendLambda implements ComposableFunction{

  public SetFieldsTagsContinuation(boolean enabled, Continuation completion){
    super(2, completion);
    this.enabled = enabled;
  }

  public final boolean enabled;
  public Object data;

  @Override public final Continuation create(Continuation completion, Object value){
    var continuation = new SetFieldsTagsContinuation(enabled, completion);
    continuation.data = value;
    return continuation;
  }

  /**
   * p1 is the preferences, p2 the continuation.
   */
  @Override public final Object invoke(Object p1, Object p2){
    return ((SetFieldsTagsContinuation) create((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // Rethrows a failed result before writing.
    ResultsKt.throwIfFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.FIELDS_TAGS, enabled);
    return Unit.INSTANCE;
  }
}
