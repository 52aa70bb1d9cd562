/*
 * Inserts one ThingEntity for ThingDao inside an explicit transaction and returns the new row id.
 * Kind 0 uses thingQuery and any other kind uses thingReplaceQuery.
 */
package app.continuation;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import com.veldenex.homeorganizer.data.model.local.ThingEntity;

public final class ThingInsertCallable implements Callable {

   public final int kind;
   public final ThingEntity thing;
   public final ThingDao repository;

   public ThingInsertCallable(ThingDao repository, ThingEntity thing, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.thing = thing;
   }

   @Override
   public final Object call() {
      RoomDatabase database;
      switch(this.kind) {
      case 0:
         database = this.repository.database;
         database.beginTransaction();

         Long result;
         try {
            result = repository.thingQuery.insertAndReturnId(thing);
            database.setTransactionSuccessful();
         } finally {
            // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
            // rolls the insert back.
            database.endTransaction();
         }
         return result;
      default:
         database = this.repository.database;
         database.beginTransaction();

         try {
            // Reuses the result variable from the branch above, since Java switch cases share one
            // scope.
            result = repository.thingReplaceQuery.insertAndReturnId(thing);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return result;
      }
   }
}
