/*
 * Keeps ThingTreeQueries.countDescendants' locals across suspensions: the iterator, the id array
 * and the ThingDao it was using. invokeSuspend records the resumed value in lastValue, sets the
 * sign bit of labelBits and calls countDescendants again with this object.
 */
package app.continuation;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingDeleteContinuation extends ContinuationImpl {

   public int labelBits;
   public Object lastValue;
   public Iterator iterator;
   public ThingDao repository;
   public Integer[] thingIds;

   public ThingDeleteContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.lastValue = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.countDescendants(null, 0L, null, this);
   }
}
