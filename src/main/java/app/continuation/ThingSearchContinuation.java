/*
 * Keeps the running count, the iterator, the tag list and the ThingDao that
 * ThingTreeQueries.collectDescendantIds uses across suspensions. On resume it saves the value,
 * flags labelBits and re-enters collectDescendantIds with this object.
 */
package app.continuation;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.util.ThingTreeQueries;

public final class ThingSearchContinuation extends ContinuationImpl {

   public long count;
   public int labelBits;
   public Iterator iterator;
   public Object result;
   public ThingDao repository;
   public List tagList;

   public ThingSearchContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelBits |= Integer.MIN_VALUE;
      return ThingTreeQueries.collectDescendantIds(null, 0L, null, this);
   }
}
