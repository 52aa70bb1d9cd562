package app.settings;

import app.thinglist.ui2.MappingLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSettingsContinuation extends ContinuationImpl{

  public UpdateSettingsContinuation(MappingLambda repository, Continuation completion){
    super(completion);
    this.repository = repository;
  }

  public final MappingLambda repository;
  public Object result;
  public int state;

  @Override public final Object invokeSuspend(Object result){
    this.result = result;
    // The top bit marks a resumption for process.
    state |= Integer.MIN_VALUE;
    // Re-enters process with null; this object carries state and result.
    return repository.emit(null, this);
  }
}
