package app.settings;

import app.support2.ResultsKt;

import base.Unit;

import coroutine.Continuation;
import coroutine.support.SuspendLambda;

import functions.ComposableFunction;

import preferences.MutablePreferences;

/**
 * A two-argument suspend lambda that stores listType under LIST_TYPE in the MutablePreferences
 * passed first.
 */
public final class SetListTypeContinuation extends SuspendLambda implements ComposableFunction{

  public SetListTypeContinuation(int listType, Continuation completion){
    super(2, completion);
    this.listType = listType;
  }

  public final int listType;
  public Object data;

  @Override public final Continuation create(Continuation completion, Object value){
    // The new instance keeps listType; value goes into data.
    var continuation = new SetListTypeContinuation(listType, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetListTypeContinuation) create((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // Rethrows a failed result before writing.
    ResultsKt.throwIfFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.LIST_TYPE, listType);
    return Unit.INSTANCE;
  }
}
