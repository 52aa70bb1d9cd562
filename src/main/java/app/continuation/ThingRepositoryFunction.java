/*
 * Adapts three suspend queries to Function1 so that each can run as a transaction body. Kind 0
 * calls updateThingDepth with a parent id, kind 1 calls updateThing with ThingEditFields, and any
 * other kind calls ThingTagQueries.processIds with a ThingTagDao and an id list. target and tag
 * are untyped and cast according to kind, so a kind that does not match the arguments fails with
 * ClassCastException.
 */
package app.continuation;

import java.util.List;

import kotlin.coroutines.Continuation;
import app.domain.ThingEditFields;
import app.util.ThingTreeQueries;
import app.util.ThingTagQueries;
import kotlin.jvm.functions.Function1;

public final class ThingRepositoryFunction implements Function1 {

   public final int kind;
   public final Object tag;
   public final Object target;
   public final long tagId;

   public ThingRepositoryFunction(int kind, long tagId, Object target, Object tag) {
      this.kind = kind;
      this.target = target;
      this.tagId = tagId;
      this.tag = tag;
   }

   /**
    * Always kind 0: the parent id goes into tag and the thing id into tagId.
    */
   public ThingRepositoryFunction(ThingDao repository, Long parentId, long thingId) {
      this.kind = 0;
      this.target = repository;
      this.tag = parentId;
      this.tagId = thingId;
   }

   @Override
   public Object invoke(Object o) {
      Continuation pc = (Continuation) o;
      switch(this.kind) {
      case 0:
         ThingDao dao = (ThingDao)this.target;
         Long parentId = (Long)this.tag;
         long thingId = this.tagId;
         return ThingTreeQueries.updateThingDepth(dao, parentId, thingId, pc);
      case 1:
         dao = (ThingDao)this.target;
         thingId = this.tagId;
         Object tag = this.tag;
         return ThingTreeQueries.updateThing(dao, thingId, (ThingEditFields)tag, pc);
      default:
         // ThingTagDao.replaceTagsForThing builds this with kind 2, passing the thing id as tagId
         // and the tag id list as tag.
         return ThingTagQueries.processIds((ThingTagDao)this.target, this.tagId, (List)this.tag, pc);
      }
   }
}
