package app.continuation;

import java.util.concurrent.Callable;

import M5.o_2;
import U2.r_2;
import Z2.k_2;

/**
 * Writes one text column of a thing, or a tag name; kind selects the statement and how "target" is
 * cast.
 */
public final class ThingUpdateStringCallable implements Callable {

   public final int kind;
   public final Object target;
   public final String name;
   public final long thingId;

   /**
    * The long argument named barcode is stored as thingId and bound as the row id, while the text
    * value comes from name.
    */
   public ThingUpdateStringCallable(Object target, String name, long barcode, int kind) {
      this.kind = kind;
      this.target = target;
      this.name = name;
      this.thingId = barcode;
   }

   @Override
   public final Object call() {
      o_2 statementHolder;
      r_2 database;
      k_2 sqlStatement;
      switch(this.kind) {
      case 0:
         statementHolder = ((ThingDao)this.target).updateNameStatement;
         database = ((ThingDao)this.target).database;
         sqlStatement = statementHolder.a();
         // A null name binds SQL NULL; a string field bound this way has no "null" text form.
         if (this.name == null) {
            sqlStatement.G(1);
         } else {
            sqlStatement.g(1, this.name);
         }

         // The row id is always the second parameter, after the text value.
         sqlStatement.m(this.thingId, 2);

         try {
            database.c();

            try {
               sqlStatement.b();
               database.o();
            } finally {
               database.j();
            }
         } finally {
            statementHolder.g(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      // Kind 1 writes the barcode column through the same steps as kind 0.
      case 1:
         statementHolder = ((ThingDao)this.target).updateBarcodeStatement;
         database = ((ThingDao)this.target).database;
         sqlStatement = statementHolder.a();
         if (this.name == null) {
            sqlStatement.G(1);
         } else {
            sqlStatement.g(1, this.name);
         }

         sqlStatement.m(this.thingId, 2);

         try {
            database.c();

            try {
               sqlStatement.b();
               database.o();
            } finally {
               database.j();
            }
         } finally {
            statementHolder.g(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      // Only the photo path kind returns the changed row count; the other kinds return Unit.
      case 2:
         statementHolder = ((ThingDao)this.target).updatePhotoPathStatement;
         database = ((ThingDao)this.target).database;
         sqlStatement = statementHolder.a();
         if (this.name == null) {
            sqlStatement.G(1);
         } else {
            sqlStatement.g(1, this.name);
         }

         sqlStatement.m(this.thingId, 2);

         Integer result;
         try {
            database.c();

            try {
               result = sqlStatement.b();
               database.o();
            } finally {
               database.j();
            }
         } finally {
            statementHolder.g(sqlStatement);
         }

         return result;
      // Any kind above 2 casts target to TagDao and renames a tag, so passing a ThingDao here
      // fails the cast.
      default:
         statementHolder = ((TagDao)this.target).tagUpdateStatement;
         database = ((TagDao)this.target).database;
         sqlStatement = statementHolder.a();
         if (this.name == null) {
            sqlStatement.G(1);
         } else {
            sqlStatement.g(1, this.name);
         }

         sqlStatement.m(this.thingId, 2);

         try {
            database.c();

            try {
               sqlStatement.b();
               database.o();
            } finally {
               database.j();
            }
         } finally {
            statementHolder.g(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
