package app.settings;

import app.support2.ResultsKt;

import base.Unit;

import coroutine.Continuation;
import coroutine.support.SuspendLambda;

import domain.DomainRecord;

import functions.ComposableFunction;

import preferences.MutablePreferences;

/**
 * A two-argument suspend lambda: the first argument is the MutablePreferences to edit. The value
 * written is listType.type, stored under ADVANCED_SAVE_TYPE, not LIST_TYPE.
 */
public final class CopyListTypeContinuation extends SuspendLambda implements ComposableFunction{

  public CopyListTypeContinuation(DomainRecord listType, Continuation completion){
    super(2, completion);
    this.listType = listType;
  }

  public final DomainRecord listType;
  public Object data;

  /**
   * A fresh instance keeps listType and holds the preferences in data.
   */
  @Override public final Continuation create(Continuation completion, Object value){
    var continuation = new CopyListTypeContinuation(listType, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((CopyListTypeContinuation) create((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failed result is rethrown before any write.
    ResultsKt.throwIfFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.ADVANCED_SAVE_TYPE, listType.type);
    return Unit.INSTANCE;
  }
}
