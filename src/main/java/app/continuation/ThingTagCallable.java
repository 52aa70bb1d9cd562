package app.continuation;

import java.util.concurrent.Callable;

import U2.r_2;
import Z2.k_2;

/**
 * Runs one write on the ThingTagCrossRef table; kind 0 inserts or replaces a pair and any other
 * kind deletes that exact pair.
 */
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
      r_2 database;
      k_2 sqlStatement;
      switch(this.kind) {
      case 0:
         statementHolder = dao.__preparedStmtOfInsertCrossRef;
         database = dao.__db;
         sqlStatement = statementHolder.a();
         // Parameter indexes are 1-based and follow the SQL order: the thing id fills "id" first,
         // then the tag id.
         sqlStatement.m(this.thingId, 1);
         sqlStatement.m(this.tagId, 2);

         // The outer finally hands the statement back to its holder even when the transaction
         // fails, so it can be acquired again.
         try {
            database.c();

            try {
               sqlStatement.a();
               // The transaction is marked successful only after the write returns; if it throws,
               // the inner finally ends it without that mark.
               database.o();
            } finally {
               database.j();
            }
         } finally {
            statementHolder.g(sqlStatement);
         }

         return kotlin.Unit.INSTANCE;
      default:
         statementHolder = dao.__preparedStmtOfDeleteByThingAndTag;
         database = dao.__db;
         sqlStatement = statementHolder.a();
         sqlStatement.m(this.thingId, 1);
         sqlStatement.m(this.tagId, 2);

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
