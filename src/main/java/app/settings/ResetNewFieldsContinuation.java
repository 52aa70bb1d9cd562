/*
 * Suspending edit block that writes false to every key in NEW_FIELDS_KEYS within the mutable
 * preferences it receives. It then returns Unit without suspending. invoke creates a fresh
 * instance holding that argument and runs it at once.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.datastore.preferences.core.Preferences;

public final class ResetNewFieldsContinuation extends SuspendLambda implements Function2<Object, Object, Object>{

  /**
   * create always passes 2 as the arity, matching the two arguments that invoke takes.
   */
  public ResetNewFieldsContinuation(int arity, Continuation completion){ super(arity, completion); }

  public Object data;

  @Override public final Continuation create(Object value, Continuation completion){
    var continuation = new ResetNewFieldsContinuation(2, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((ResetNewFieldsContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    ResultKt.throwOnFailure(result);
    var preferences = (MutablePreferences) data;
    // With the current key list, this writes false to new_fields_barcode and then to
    // new_fields_tags; a key added to that list gets reset here too.
    for (Preferences.Key key : (List<Preferences.Key>) SettingsKeys.NEW_FIELDS_KEYS)
      preferences.set(key, false);
    return Unit.INSTANCE;
  }
}
