/*
 * Keeps the iterator and ThingDao that ThingTreeQueries.updateOrders walks across suspensions.
 * invokeSuspend saves the resumed value, sets the sign bit of labelBits and calls updateOrders
 * again with this object.
 */
package app.continuation;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingIteratorContinuation extends ContinuationImpl {

   public Iterator iterator;
   public int labelBits;
   public Object result;
   public ThingDao repository;

   public ThingIteratorContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.updateOrders(null, null, this);
   }
}
