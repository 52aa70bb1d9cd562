/*
 * Resumption frame for GoogleAuthorizer.authorize. It stores the resumed result, sets the top bit
 * of state, and calls authorize again with itself so the call continues.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsContinuation extends ContinuationImpl{

  public SettingsContinuation(Continuation completion){ super(completion); }

  public Object result;
  public int state;

  @Override public final Object invokeSuspend(Object $result){
    result = $result;
    state |= Integer.MIN_VALUE;
    return GoogleAuthorizer.INSTANCE.authorize(null, this);
  }
}
