/*
 * Wraps a ThingDao ancestor query as a Function1 that takes only the continuation, so it can be
 * passed where a suspend lambda is expected. Kind 0 calls ThingTreeQueries.getAncestorIds and any
 * other kind calls getAncestors, both with the stored id. The field named tagId holds the
 * constructor's parentId.
 */
package app.continuation;

import app.util.ThingTreeQueries;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ThingIdFunction implements Function1 {

   public final int kind;
   public final ThingDao repository;
   public final Long tagId;

   public ThingIdFunction(ThingDao repository, Long parentId, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.tagId = parentId;
   }

   @Override
   public Object invoke(Object o) {
      Continuation pc = (Continuation) o;
      switch(this.kind) {
      case 0:
         ThingDao dao = this.repository;
         Long parentId = this.tagId;
         return ThingTreeQueries.getAncestorIds(dao, parentId, pc);
      default:
         dao = this.repository;
         parentId = this.tagId;
         return ThingTreeQueries.getAncestors(dao, parentId, pc);
      }
   }
}
