package app.continuation;

import C9.Q_2;

import app.billing.BackgroundCallable;
import com.veldenex.homeorganizer.data.local.AppDatabase_Impl;

import U2.d_2;
import U2.v_2;

/**
 * Data access for the thing/tag link table; each statement holder is bound to a fixed query number
 * in ThingDbStatement.
 */
public final class ThingTagDao {
   public final AppDatabase_Impl __db;
   public final ThingDbStatement __preparedStmtOfDeleteAllCrossRefs;
   public final ThingDbStatement __preparedStmtOfDeleteByThing;
   public final ThingDbStatement __preparedStmtOfDeleteByThingAndTag;
   public final ThingDbStatement __preparedStmtOfInsertCrossRef;

   public ThingTagDao(final AppDatabase_Impl __db) {
      this.__db = __db;
      // Numbers 11 to 14 must match the cases in ThingDbStatement.d(), or a holder would run
      // another table's SQL.
      this.__preparedStmtOfInsertCrossRef = new ThingDbStatement(__db,11);
      this.__preparedStmtOfDeleteByThing = new ThingDbStatement(__db,12);
      this.__preparedStmtOfDeleteByThingAndTag = new ThingDbStatement(__db,13);
      this.__preparedStmtOfDeleteAllCrossRefs = new ThingDbStatement(__db,14);
   }

   public final Q_2 observeThingTagCrossRefs() {
      final v_2 _statement = v_2.f(0, "SELECT * FROM ThingTagCrossRef");
      // Naming ThingTagCrossRef as the observed table lets the flow re-run the query after writes
      // to that table.
      return new Q_2(new d_2(
                                    this.__db, new String[]{"ThingTagCrossRef"}, new BackgroundCallable(this,3,_statement), null
                                    ));
   }
}
