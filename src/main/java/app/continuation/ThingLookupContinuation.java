/*
 * Keeps the ThingDao, thing id and ThingEditFields that ThingTreeQueries.updateThing needs after a
 * suspension. invokeSuspend records the resumed value, flags labelBits and re-enters updateThing
 * with this object.
 */
package app.continuation;

import app.domain.ThingEditFields;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingLookupContinuation extends ContinuationImpl {

   public int labelBits;
   public Object result;
   public ThingDao repository;
   public long thingId;
   public ThingEditFields tagHolder;

   public ThingLookupContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.updateThing(null, 0L, null, this);
   }
}
