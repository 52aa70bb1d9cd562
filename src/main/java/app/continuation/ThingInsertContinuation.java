/*
 * Stores the ThingDao, row id and tag id that ThingTreeQueries.updateThingDepth keeps between
 * suspensions. On resume it records the value, flags labelBits and re-enters updateThingDepth with
 * this object.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingInsertContinuation extends ContinuationImpl {

   public int labelBits;
   public Object result;
   public ThingDao repository;
   public Long rowId;
   public long tagId;

   public ThingInsertContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.updateThingDepth(null, null, 0L, this);
   }
}
