/*
 * Suspending edit block that stores its captured boolean under the fields_barcode key of the
 * mutable preferences it receives. invoke builds a new instance bound to those preferences and
 * runs it right away, returning Unit without suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


public final class SetAdvancedSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object>{

  public SetAdvancedSaveContinuation(boolean enabled, Continuation completion){
    super(2, completion);
    this.enabled = enabled;
  }

  public final boolean enabled;
  public Object data;

  /**
   * The captured flag is copied into each new instance, so every edit writes the same value it was
   * built with.
   */
  @Override public final Continuation create(Object value, Continuation completion){
    var continuation = new SetAdvancedSaveContinuation(enabled, completion);
    continuation.data = value;
    return continuation;
  }

  @Override public final Object invoke(Object p1, Object p2){
    return ((SetAdvancedSaveContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); }

  @Override public final Object invokeSuspend(Object result){
    // A failed resume value is rethrown before any write.
    ResultKt.throwOnFailure(result);
    ((MutablePreferences) data).set(SettingsKeys.FIELDS_BARCODE, enabled);
    return Unit.INSTANCE;
  }
}
