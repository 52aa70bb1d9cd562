/*
 * Wraps ThingTagQueries.processIdPairs (kind 0) or processIdPairsAlt (any other kind) as a
 * Function1 that receives only the continuation. This lets ThingTagDao pass it to withTransaction
 * with its thing id and tag id lists already bound.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.List;

import app.util.ThingTagQueries;
import kotlin.jvm.functions.Function1;

public final class ThingTagFunction implements Function1 {

   public final int kind;
   public final ThingTagDao dao;
   public final List tagIds;
   public final ArrayList thingIds;

   public ThingTagFunction(ThingTagDao dao, ArrayList thingIds, List tagIds, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.thingIds = thingIds;
      this.tagIds = tagIds;
   }

   @Override
   public Object invoke(Object o) {
      // withTransaction supplies the continuation as the only argument; any other argument type
      // would throw ClassCastException.
      Continuation pc = (Continuation) o;
      switch(this.kind) {
      case 0:
         ThingTagDao dao = this.dao;
         List tagIds = this.tagIds;
         ArrayList thingIds = this.thingIds;
         return ThingTagQueries.processIdPairs(dao, thingIds, tagIds, pc);
      default:
         dao = this.dao;
         tagIds = this.tagIds;
         thingIds = this.thingIds;
         return ThingTagQueries.processIdPairsAlt(dao, thingIds, tagIds, pc);
      }
   }
}
