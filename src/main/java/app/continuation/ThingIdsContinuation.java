/*
 * Holds the collected ArrayList of ids that ThingTreeQueries.getDescendantIds builds across
 * suspensions. invokeSuspend saves the resumed value, flags labelBits and calls getDescendantIds
 * again with this object.
 */
package app.continuation;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingIdsContinuation extends ContinuationImpl {

   public int labelBits;
   public Object savedResult;
   public ArrayList thingIds;


   public ThingIdsContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.savedResult = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.getDescendantIds(null, 0L, this);
   }
}
