package app.continuation;

import java.util.concurrent.Callable;

import U2.r_2;
import Z2.k_2;
import M5.o_2;

/**
 * Runs the repository's removeTagStatement for one thing inside a transaction.
 */
public final class ThingTagRemoveCallable implements Callable {

   public final ThingDao repository;

   public final int kind;
   public final long thingId;
   public ThingTagRemoveCallable(ThingDao repository, int kind, long thingId) {
      this.repository = repository;
      this.kind = kind;
      this.thingId = thingId;
   }

   @Override
   public final Object call() {
      r_2 database = this.repository.database;
      o_2 statement = this.repository.removeTagStatement;
      k_2 acquire = statement.a();
      // The kind field is bound as the first parameter, ahead of the thing id, so it is part of
      // the query's values and does not choose a branch.
      acquire.m(this.kind, 1);
      acquire.m(this.thingId, 2);

      try {
         database.c();

         try {
            acquire.b();
            database.o();
         } finally {
            database.j();
         }
      } finally {
         // Releasing in the outer finally returns the statement to its holder even when opening
         // the transaction fails.
         statement.g(acquire);
      }

      return kotlin.Unit.INSTANCE;
   }
}
