/*
 * Suspending edit block that writes its captured boolean under the fields_tags_colors key of the
 * mutable preferences passed in. invoke makes a fresh instance holding those preferences and runs
 * it immediately; the block never suspends and returns Unit.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


public final class SetFieldsTagsColorsContinuation extends SuspendLambda implements Function2<Object, Object, Object>{

  public SetFieldsTagsColorsContinuation(boolean enabled, Continuation completion){
    super(2, completion);
    this.enabled = enabled;
  }

  public final boolean enabled;
  public Object data;

  /**
   * Each created instance carries the same captured flag, bound to the preferences of that one
   * edit.
   */
  @Override public final Continuation create(Object value, Continuation completion){
    var continuation = new SetFieldsTagsColorsContinuation(enabled, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetFieldsTagsColorsContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // Rethrows a failure result before touching the preferences.
    ResultKt.throwOnFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.FIELDS_TAGS_COLORS, enabled);
    return Unit.INSTANCE;
  }
}
