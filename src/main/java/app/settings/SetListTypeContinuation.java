/*
 * Suspending edit block that writes its captured int under the list_type key of the mutable
 * preferences it receives. invoke constructs a fresh instance holding those preferences and runs
 * it immediately, returning Unit without suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


public final class SetListTypeContinuation extends SuspendLambda implements Function2<Object, Object, Object>{

  public SetListTypeContinuation(int listType, Continuation completion){
    super(2, completion);
    this.listType = listType;
  }

  public final int listType;
  public Object data;

  /**
   * The captured list type is carried into each new instance, bound to that edit's preferences.
   */
  @Override public final Continuation create(Object value, Continuation completion){
    var continuation = new SetListTypeContinuation(listType, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetListTypeContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // Rethrows a failure result before the preferences are changed.
    ResultKt.throwOnFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.LIST_TYPE, listType);
    return Unit.INSTANCE;
  }
}
