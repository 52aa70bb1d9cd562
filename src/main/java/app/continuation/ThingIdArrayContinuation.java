/*
 * Saves the iterator, id array and ThingDao that ThingTreeQueries.getDescendantsInfo needs between
 * suspensions. On resume it stores the value, flags labelBits and re-enters getDescendantsInfo
 * with this object so it continues from the recorded step.
 */
package app.continuation;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingIdArrayContinuation extends ContinuationImpl {

   public int labelBits;
   public Object result;
   public Iterator iterator;
   public ThingDao repository;
   public Integer[] thingIds;

   public ThingIdArrayContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object object) {
      this.result = object;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.getDescendantsInfo(null, 0L, this);
   }
}
