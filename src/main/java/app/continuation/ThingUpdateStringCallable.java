/*
 * Writes one nullable string column for one row inside a transaction. Kinds 0, 1 and 2 cast target
 * to ThingDao and use its name, barcode or photo path statement; any other kind casts it to TagDao
 * and uses tagUpdateStatement. Every branch binds the string at 1 and thingId at 2. Only kind 2
 * returns the changed-row count; the others return Unit.
 */
package app.continuation;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ThingUpdateStringCallable implements Callable {

   public final int kind;
   public final Object target;
   public final String name;
   /**
    * Set from the constructor's barcode argument; every branch binds it as the row id at parameter
    * 2.
    */
   public final long thingId;

   public ThingUpdateStringCallable(Object target, String name, long barcode, int kind) {
      this.kind = kind;
      this.target = target;
      this.name = name;
      this.thingId = barcode;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement statementHolder;
      RoomDatabase database;
      SupportSQLiteStatement sqlStatement;
      switch(this.kind) {
      case 0:
         // For kinds 0 to 2, target must be a ThingDao, or this cast throws ClassCastException.
         statementHolder = ((ThingDao)this.target).updateNameStatement;
         database = ((ThingDao)this.target).database;
         sqlStatement = statementHolder.acquire();
         // A null string goes through bindNull, so the column is set to SQL NULL instead of being
         // passed to bindString.
         if (this.name == null) {
            sqlStatement.bindNull(1);
         } else {
            sqlStatement.bindString(1, this.name);
         }

         sqlStatement.bindLong(2, this.thingId);

         // The inner finally ends the transaction and the outer one releases the statement, so a
         // failed update is rolled back and the shared statement is still returned.
         try {
            database.beginTransaction();

            try {
               sqlStatement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statementHolder.release(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      case 1:
         statementHolder = ((ThingDao)this.target).updateBarcodeStatement;
         database = ((ThingDao)this.target).database;
         sqlStatement = statementHolder.acquire();
         if (this.name == null) {
            sqlStatement.bindNull(1);
         } else {
            sqlStatement.bindString(1, this.name);
         }

         sqlStatement.bindLong(2, this.thingId);

         try {
            database.beginTransaction();

            try {
               sqlStatement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statementHolder.release(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      case 2:
         statementHolder = ((ThingDao)this.target).updatePhotoPathStatement;
         database = ((ThingDao)this.target).database;
         sqlStatement = statementHolder.acquire();
         if (this.name == null) {
            sqlStatement.bindNull(1);
         } else {
            sqlStatement.bindString(1, this.name);
         }

         sqlStatement.bindLong(2, this.thingId);

         Integer result;
         try {
            database.beginTransaction();

            try {
               // executeUpdateDelete returns the number of rows changed, for example 1 when the id
               // exists and 0 when it does not; the value is boxed to Integer and returned.
               result = sqlStatement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            statementHolder.release(sqlStatement);
         }

         return result;
      default:
         // Kinds 3 and above, and negative kinds, reach this branch; passing a ThingDao target
         // here would throw ClassCastException.
         statementHolder = ((TagDao)this.target).tagUpdateStatement;
         database = ((TagDao)this.target).database;
         sqlStatement = statementHolder.acquire();
         if (this.name == null) {
            sqlStatement.bindNull(1);
         } else {
            sqlStatement.bindString(1, this.name);
         }

         sqlStatement.bindLong(2, this.thingId);

         try {
            database.beginTransaction();

            try {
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
