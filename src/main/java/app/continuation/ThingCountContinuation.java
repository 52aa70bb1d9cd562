/*
 * Keeps the resume state of ThingTreeQueries.getItemPath. invokeSuspend stores the awaited value
 * in result, flags labelBits and re-enters getItemPath with this object so it carries on from its
 * saved step.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingCountContinuation extends ContinuationImpl {

   public int labelBits;
   public Object result;


   public ThingCountContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.getItemPath(null, 0L, this);
   }
}
