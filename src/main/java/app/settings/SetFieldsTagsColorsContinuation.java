package app.settings;

import app.support2.ResultsKt;

import base.Unit;

import coroutine.Continuation;
import coroutine.support.SuspendLambda;

import functions.ComposableFunction;

import preferences.MutablePreferences;

/**
 * A two-argument suspend lambda that stores enabled under FIELDS_TAGS_COLORS in the
 * MutablePreferences given first.
 */
public final class SetFieldsTagsColorsContinuation extends SuspendLambda implements ComposableFunction{

  public SetFieldsTagsColorsContinuation(boolean enabled, Continuation completion){
    super(2, completion);
    this.enabled = enabled;
  }

  public final boolean enabled;
  public Object data;

  /**
   * A new instance keeps the flag; value is held in data.
   */
  @Override public final Continuation create(Continuation completion, Object value){
    var continuation = new SetFieldsTagsColorsContinuation(enabled, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetFieldsTagsColorsContinuation) create((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failure result is rethrown, skipping the write.
    ResultsKt.throwIfFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.FIELDS_TAGS_COLORS, enabled);
    return Unit.INSTANCE;
  }
}
