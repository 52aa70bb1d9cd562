/*
 * Writes a parent id and an order value for one thing by running ThingDao.updateParentStatement in
 * a transaction. Parent id, order and thing id bind at 1, 2 and 3, and the call returns Unit.
 */
package app.continuation;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
      RoomDatabase database = this.repository.database;
      SharedSQLiteStatement statement = this.repository.updateParentStatement;
      SupportSQLiteStatement acquire = statement.acquire();
      Long parentId = this.parentId;
      // A null parent is bound as SQL NULL, because bindLong takes a primitive and unboxing null
      // would throw NullPointerException.
      if (parentId == null) {
         acquire.bindNull(1);
      } else {
         acquire.bindLong(1, parentId);
      }

      // The int order is widened to long for bindLong, so every int value fits.
      acquire.bindLong(2, this.order);
      acquire.bindLong(3, this.thingId);

      try {
         database.beginTransaction();

         try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         // Releasing in the outer finally returns the shared statement even when the transaction
         // is rolled back.
         statement.release(acquire);
      }

      return kotlin.Unit.INSTANCE;
   }
}
