/*
 * Keeps the ThingDao and ThingEntity that ThingTreeQueries.insertThing needs after a suspension.
 * invokeSuspend stores the resumed value, flags labelBits and re-enters insertThing with this
 * object.
 */
package app.continuation;

import com.veldenex.homeorganizer.data.model.local.ThingEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingUpdateContinuation extends ContinuationImpl {

   public int labelBits;
   public Object result;
   public ThingDao repository;
   public ThingEntity thing;

   public ThingUpdateContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.insertThing(null, null, this);
   }
}
