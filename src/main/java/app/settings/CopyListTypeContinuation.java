/*
 * Suspending edit block that receives mutable preferences as its argument and writes the
 * DomainRecord's type under the advanced_save_type key. invoke builds a fresh copy bound to those
 * preferences and runs it immediately, so every edit has its own data. The block completes without
 * suspending and returns Unit.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.preferences.DomainRecord;

import kotlin.jvm.functions.Function2;


public final class CopyListTypeContinuation extends SuspendLambda implements Function2<Object, Object, Object>{

  public CopyListTypeContinuation(DomainRecord listType, Continuation completion){
    super(2, completion);
    this.listType = listType;
  }

  public final DomainRecord listType;
  public Object data;

  @Override public final Continuation create(Object value, Continuation completion){
    var continuation = new CopyListTypeContinuation(listType, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((CopyListTypeContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failed resume value is rethrown here, before the preferences are touched.
    ResultKt.throwOnFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.ADVANCED_SAVE_TYPE, listType.type);
    return Unit.INSTANCE;
  }
}
