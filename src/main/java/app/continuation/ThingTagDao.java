/*
 * Room access for the ThingTagCrossRef rows that link things to tags. Bulk operations hand
 * ThingTagFunction, ThingRepositoryFunction or a lambda to withTransaction, so the ThingTagQueries
 * body runs as one transaction. Single-link writes go through ThingTagCallable, which reads the
 * statements kept here. observeThingTagCrossRefs emits the whole table again after each change to
 * it.
 */
package app.continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import app.util.ThingTagQueries;
import com.veldenex.homeorganizer.data.local.AppDatabase_Impl;
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ThingTagDao implements com.veldenex.homeorganizer.data.local.dao.ThingTagDao {
   public final AppDatabase_Impl database;
   public final ThingDbStatement __preparedStmtOfDeleteAllCrossRefs;
   /**
    * Query 12 deletes every link of one thing, given its id.
    */
   public final ThingDbStatement __preparedStmtOfDeleteByThing;
   public final ThingDbStatement __preparedStmtOfDeleteByThingAndTag;
   public final ThingDbStatement __preparedStmtOfInsertCrossRef;

   public ThingTagDao(final AppDatabase_Impl __db) {
      this.database = __db;
      // Numbers 11 to 14 must match the cases in ThingDbStatement.createQuery(), or a holder
      // would run another table's SQL.
      this.__preparedStmtOfInsertCrossRef = new ThingDbStatement(__db,11);
      this.__preparedStmtOfDeleteByThing = new ThingDbStatement(__db,12);
      this.__preparedStmtOfDeleteByThingAndTag = new ThingDbStatement(__db,13);
      this.__preparedStmtOfDeleteAllCrossRefs = new ThingDbStatement(__db,14);
   }

   public final Flow<List<ThingTagCrossRef>> observeThingTagCrossRefs() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ThingTagCrossRef", 0);
      return CoroutinesRoom.createFlow(
                                    this.database, false, new String[]{"ThingTagCrossRef"}, new TagQueryCallable(this.database, _statement, 1)
                                    );
   }

   // The functions below run their ThingTagQueries body; all but getTagsForThing as one
   // transaction.

   public final Object insertLinks(ArrayList<Long> thingIds, List<Long> tagIds, Continuation<? super Unit> continuation) {
      // Kind 1 sends the lists to processIdPairsAlt; deleteLinks uses kind 0, which sends them to
      // processIdPairs.
      return RoomDatabaseKt.withTransaction(this.database, new ThingTagFunction(this, thingIds, tagIds, 1), continuation);
   }

   public final Object deleteLinks(ArrayList<Long> thingIds, List<Long> tagIds, Continuation<? super Unit> continuation) {
      return RoomDatabaseKt.withTransaction(this.database, new ThingTagFunction(this, thingIds, tagIds, 0), continuation);
   }

   public final Object replaceTagsForThing(long thingId, List<Long> tagIds, Continuation<? super Unit> continuation) {
      // Kind 2 reaches ThingRepositoryFunction's default branch, ThingTagQueries.processIds, with
      // thingId as its long argument.
      return RoomDatabaseKt.withTransaction(this.database, new ThingRepositoryFunction(2, thingId, this, tagIds), continuation);
   }

   public final Object insertAll(List<ThingTagCrossRef> crossRefs, Continuation<? super Unit> continuation) {
      return RoomDatabaseKt.withTransaction(this.database, (pc) -> ThingTagQueries.processCrossRefs(this, crossRefs, pc), continuation);
   }

   public final Object deleteAll(Continuation<? super Unit> continuation) {
      // Query 14 has no parameters; true runs it inside a transaction.
      return CoroutinesRoom.execute(this.database, true, new StatementCallable(this.database, this.__preparedStmtOfDeleteAllCrossRefs), continuation);
   }

   public final Object getTagsForThing(long thingId, Continuation<? super List<Long>> continuation) {
      // Passes the caller's continuation straight through, so this method opens no transaction of
      // its own.
      return ThingTagQueries.getTagIdsForThing(this, thingId, continuation);
   }
}
