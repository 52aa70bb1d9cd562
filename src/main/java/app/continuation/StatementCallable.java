package app.continuation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs one shared UPDATE or DELETE statement inside a transaction, binding the values in SQL
 * order, and returns the number of rows changed.
 */
public final class StatementCallable implements Callable {

   /**
    * values bind to parameters 1..n in order, so their count must match the statement's
    * placeholders.
    */
   public final RoomDatabase database;
   public final SharedSQLiteStatement statementHolder;
   public final long[] values;

   public StatementCallable(RoomDatabase database, SharedSQLiteStatement statementHolder, long... values) {
      this.database = database;
      this.statementHolder = statementHolder;
      this.values = values;
   }

   @Override
   public final Object call() {
      // The shared statement is acquired here and released in the outer finally, even when the
      // update throws.
      SupportSQLiteStatement sqlStatement = this.statementHolder.acquire();
      // Parameter indexes are 1-based.
      for (int i = 0; i < this.values.length; i++) {
         sqlStatement.bindLong(i + 1, this.values[i]);
      }

      Integer result;
      try {
         this.database.beginTransaction();

         try {
            result = sqlStatement.executeUpdateDelete();
            // Marked successful only after the update returns; otherwise endTransaction rolls the
            // change back.
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.statementHolder.release(sqlStatement);
      }

      return result;
   }
}
