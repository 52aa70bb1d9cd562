/*
 * Suspending edit block that sets the fields_tags key of the mutable preferences it is given to
 * its captured boolean. invoke creates a new instance bound to those preferences and runs it
 * straight away, finishing with Unit and no suspension.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


public final class SetFieldsTagsContinuation extends SuspendLambda implements Function2<Object, Object, Object>{

  public SetFieldsTagsContinuation(boolean enabled, Continuation completion){
    super(2, completion);
    this.enabled = enabled;
  }

  public final boolean enabled;
  public Object data;

  /**
   * The flag is copied into every new instance, so all edits write the value captured at
   * construction.
   */
  @Override public final Continuation create(Object value, Continuation completion){
    var continuation = new SetFieldsTagsContinuation(enabled, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetFieldsTagsContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failed resume result is rethrown before the write.
    ResultKt.throwOnFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.FIELDS_TAGS, enabled);
    return Unit.INSTANCE;
  }
}
