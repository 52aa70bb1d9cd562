/*
 * Resumption frame for MappingLambda.emit. It saves the result it is resumed with, marks state
 * with its top bit, and re-enters emit passing itself.
 */
package app.settings;

import app.thinglist.ui2.MappingLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSettingsContinuation extends ContinuationImpl{

  public SaveSettingsContinuation(MappingLambda repository, Continuation completion){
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
