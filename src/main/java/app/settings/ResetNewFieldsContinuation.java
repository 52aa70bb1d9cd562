package app.settings;

import app.support2.ResultsKt;

import base.Unit;

import coroutine.Continuation;
import coroutine.support.SuspendLambda;

import functions.ComposableFunction;

import java.util.List;

import preferences.MutablePreferences;
import preferences.PreferenceKey;

/**
 * A two-argument suspend lambda that resets every key in NEW_FIELDS_KEYS to false.
 */
public final class ResetNewFieldsContinuation extends SuspendLambda implements ComposableFunction{

  public ResetNewFieldsContinuation(int arity, Continuation completion){ super(arity, completion); }

  public Object data;

  @Override public final Continuation create(Continuation completion, Object value){
    // Arity is always 2 here, whatever the constructor received.
    var continuation = new ResetNewFieldsContinuation(2, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((ResetNewFieldsContinuation) create((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failed result is rethrown before any write.
    ResultsKt.throwIfFailure(result);
    var preferences = (MutablePreferences) data;
    // With an empty key list nothing is written.
    for (PreferenceKey key : (List<PreferenceKey>) SettingsKeys.NEW_FIELDS_KEYS)
      preferences.set(key, false);
    return Unit.INSTANCE;
  }
}
