/*
 * Resumption frame for MappingLambda.emit. It records the resumed result, marks state with its top
 * bit, and re-enters emit with itself to carry on from there.
 */
package app.settings;

import app.thinglist.ui2.MappingLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSettingsContinuation extends ContinuationImpl{

  public LoadSettingsContinuation(MappingLambda repository, Continuation completion){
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
