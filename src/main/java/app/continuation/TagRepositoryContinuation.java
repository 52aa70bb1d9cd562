package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.util.TagQueries;

/**
 * Saved state for TagQueries.insertTags between suspension points; the fields hold locals that
 * must survive a resume.
 */
public final class TagRepositoryContinuation extends ContinuationImpl {

   public int labelBits;
   public Object result;
   public TagDao repository;
   public Object tempValue;

   public TagRepositoryContinuation(final Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting the sign bit tells insertTags it is being resumed rather than called fresh.
      this.labelBits |= Integer.MIN_VALUE;
      return TagQueries.insertTags(null, null, this);
   }
}
