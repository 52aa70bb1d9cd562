/*
 * Runs ThingDao.removeTagStatement once inside a transaction, with the kind value bound at
 * parameter 1 and thingId at 2, and returns Unit.
 */
package app.continuation;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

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
      RoomDatabase database = this.repository.database;
      SharedSQLiteStatement statement = this.repository.removeTagStatement;
      // The shared statement is taken here and returned in the outer finally, even when the update
      // throws.
      SupportSQLiteStatement acquire = statement.acquire();
      acquire.bindLong(1, this.kind);
      acquire.bindLong(2, this.thingId);

      try {
         database.beginTransaction();

         try {
            // The affected-row count is discarded, so a thingId with no matching row still
            // completes normally.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         statement.release(acquire);
      }

      return kotlin.Unit.INSTANCE;
   }
}
