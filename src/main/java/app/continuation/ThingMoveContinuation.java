/*
 * Saves the loop position (index, count), the current items and the ThingDao for
 * ThingTreeQueries.forEachEntityIndexed. Here flags carries the resume marker: invokeSuspend sets
 * its sign bit and calls forEachEntityIndexed again with this object.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingMoveContinuation extends ContinuationImpl {

   public int flags;
   public int index;
   public int count;
   public Object result;
   public ThingDao repository;
   public Object tag;
   public Object thing;

   public ThingMoveContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.flags |= Integer.MIN_VALUE;
      return ThingTreeQueries.forEachEntityIndexed(null, null, null, this);
   }
}
