/*
 * Resumption frame for a suspending emit on MappingLambda. It keeps the resumed result, sets the
 * top bit of state, and calls emit again passing itself, so that emit can continue.
 */
package app.settings;

import app.thinglist.ui2.MappingLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveSettingsContinuation extends ContinuationImpl{

  public ObserveSettingsContinuation(MappingLambda repository, Continuation completion){
    super(completion);
    this.repository = repository;
  }

  public final MappingLambda repository;
  public Object result;
  public int state;

  @Override public final Object invokeSuspend(Object result){
    this.result = result;
    state |= Integer.MIN_VALUE;
    return repository.emit(null, this);
  }
}
