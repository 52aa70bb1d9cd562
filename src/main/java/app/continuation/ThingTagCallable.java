/*
 * Runs one ThingTagCrossRef write for ThingTagDao. Kind 0 executes the INSERT OR REPLACE link
 * statement, and any other kind deletes the link for the same (thing, tag) pair. Both branches
 * bind thingId at 1 and tagId at 2 and return Unit.
 */
package app.continuation;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThingTagCallable implements Callable {

   public final int kind;
   public final ThingTagDao dao;
   public final long tagId;
   public final long thingId;

   public ThingTagCallable(ThingTagDao dao, long thingId, long tagId, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.thingId = thingId;
      this.tagId = tagId;
   }

   @Override
   public final Object call() {
      ThingDbStatement statementHolder;
      RoomDatabase database;
      SupportSQLiteStatement sqlStatement;
      switch(this.kind) {
      case 0:
         statementHolder = dao.__preparedStmtOfInsertCrossRef;
         database = dao.database;
         // Binding happens before the transaction opens. The outer finally hands the statement
         // back to its holder even when the write throws, so the next acquire can reuse it.
         sqlStatement = statementHolder.acquire();
         sqlStatement.bindLong(1, this.thingId);
         sqlStatement.bindLong(2, this.tagId);

         try {
            database.beginTransaction();

            try {
               // With INSERT OR REPLACE, an existing (thing, tag) pair is replaced rather than
               // raising a constraint error.
               sqlStatement.executeInsert();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statementHolder.release(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      default:
         statementHolder = dao.__preparedStmtOfDeleteByThingAndTag;
         database = dao.database;
         sqlStatement = statementHolder.acquire();
         sqlStatement.bindLong(1, this.thingId);
         sqlStatement.bindLong(2, this.tagId);

         try {
            database.beginTransaction();

            try {
               // Deleting a pair that has no row changes zero rows and is not treated as an error.
               sqlStatement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statementHolder.release(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
