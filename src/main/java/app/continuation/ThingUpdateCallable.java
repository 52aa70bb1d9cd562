package app.continuation;

import java.util.concurrent.Callable;

import M5.o_2;
import U2.r_2;
import Z2.k_2;

/**
 * Moves a thing by setting its parent and order in one statement inside a transaction.
 */
public final class ThingUpdateCallable implements Callable {

   public final int order;
   public final ThingDao repository;
   public final Long parentId;
   public final long thingId;

   public ThingUpdateCallable(ThingDao repository, Long parentId, int order, long thingId) {
      this.repository = repository;
      this.parentId = parentId;
      this.order = order;
      this.thingId = thingId;
   }

   @Override
   public final Object call() {
      r_2 database = this.repository.database;
      o_2 statement = this.repository.updateParentStatement;
      k_2 acquire = statement.a();
      Long parentId = this.parentId;
      // A null parent binds SQL NULL, which stores the thing with no parent.
      if (parentId == null) {
         acquire.G(1);
      } else {
         acquire.m(parentId, 1);
      }

      // Binding order follows the SQL: the parent is first, the order second, and the row id
      // third.
      acquire.m(this.order, 2);
      acquire.m(this.thingId, 3);

      try {
         database.c();

         try {
            acquire.b();
            database.o();
         } finally {
            database.j();
         }
      } finally {
         // The statement is released in the outer finally so its holder can reuse it after a
         // failure.
         statement.g(acquire);
      }

      return kotlin.Unit.INSTANCE;
   }
}
