/*
 * Room data access for TagEntity rows. Each write wraps a callable or lambda in
 * CoroutinesRoom.execute or withTransaction so that it runs as a suspend call. getAll returns a
 * Flow that queries again whenever the TagEntity table changes. The constructor builds the shared
 * statements once per database, and the callables in this package read them back through the
 * public fields, so each field must keep its query number. By ThingDbStatement's numbering,
 * tagInsertStatement (0) deletes one tag by id, tagDeleteStatement (1) deletes every tag and
 * tagUpdateStatement (2) renames one.
 */
package app.continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.veldenex.homeorganizer.data.local.AppDatabase_Impl;
import com.veldenex.homeorganizer.data.model.local.TagEntity;

import app.util.TagQueries;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class TagDao implements com.veldenex.homeorganizer.data.local.dao.TagDao {

   public final AppDatabase_Impl database;
   /**
    * Query 1 has no parameters and clears the whole TagEntity table; deleteAll runs it.
    */
   public final ThingDbStatement tagDeleteStatement;
   public final ThingDbStatement tagInsertStatement;
   /**
    * TagDeleteCallable's default branch calls insertAndReturnId on it, which is how insert returns
    * the new row id.
    */
   public final ThingStatementFactory tagQuery;
   public final EntityUpsertionAdapter tagStatementWrapper;
   /**
    * Query 2: ThingUpdateStringCallable's default branch binds the new name at 1 and the tag id at
    * 2.
    */
   public final ThingDbStatement tagUpdateStatement;

   public TagDao(final AppDatabase_Impl database) {
      this.database = database;
      ThingStatementFactory _tagQuery = new ThingStatementFactory(database, 0);
      this.tagQuery = _tagQuery;
      ThingDbStatement _tagInsertStatement = new ThingDbStatement(database, 0);
      this.tagInsertStatement = _tagInsertStatement;
      ThingDbStatement _tagDeleteStatement = new ThingDbStatement(database, 1);
      this.tagDeleteStatement = _tagDeleteStatement;
      ThingDbStatement _tagUpdateStatement = new ThingDbStatement(database, 2);
      this.tagUpdateStatement = _tagUpdateStatement;
      // The upsert combines a second insert and a TagStatementFactory update; TagDeleteCallable
      // kind 0 sends tags through it.
      EntityUpsertionAdapter _tagStatementWrapper = new EntityUpsertionAdapter(
         new ThingStatementFactory(database, 1),
         new TagStatementFactory(database, 0));
      this.tagStatementWrapper = _tagStatementWrapper;
   }

   public final Flow<List<TagEntity>> getAll() {
      // The 0 argument count matches the query, which has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TagEntity", 0);
      // false runs the query outside a transaction; the table list tells Room which table changes
      // make the Flow emit again.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"TagEntity"}, new TagQueryCallable(this.database, _statement, 0));
   }

   public final Object insert(TagEntity tag, Continuation<? super Long> continuation) {
      // Kind 1 takes TagDeleteCallable's default branch, so the call resumes with the Long row id
      // from tagQuery.
      return CoroutinesRoom.execute(this.database, true, new TagDeleteCallable(this, tag, 1), continuation);
   }

   public final Object update(TagEntity tag, Continuation<? super Unit> continuation) {
      // Kind 0 goes through the upsert adapter, so a tag whose row is absent is inserted rather
      // than skipped.
      return CoroutinesRoom.execute(this.database, true, new TagDeleteCallable(this, tag, 0), continuation);
   }

   public final Object insertAll(List<TagEntity> tags, Continuation<? super Unit> continuation) {
      // All tags go through TagQueries.insertTags inside one Room transaction, so an exception
      // part-way rolls back every insert of this call.
      return RoomDatabaseKt.withTransaction(this.database, (pc) -> TagQueries.insertTags(this, tags, pc), continuation);
   }

   public final Object deleteAll(Continuation<? super Unit> continuation) {
      // true runs the parameterless delete-all statement inside a transaction.
      return CoroutinesRoom.execute(this.database, true, new StatementCallable(this.database, this.tagDeleteStatement), continuation);
   }

   public final Object deleteById(long tagId, Continuation<? super Unit> continuation) {
      // tagInsertStatement holds "DELETE FROM TagEntity WHERE tagId = ?" (see the constructor).
      return CoroutinesRoom.execute(this.database, true, new StatementCallable(this.database, this.tagInsertStatement, tagId), continuation);
   }

   public final Object updateName(String name, long tagId, Continuation<? super Unit> continuation) {
      // Any kind above 2 renames a tag.
      return CoroutinesRoom.execute(this.database, true, new ThingUpdateStringCallable(this, name, tagId, 3), continuation);
   }
}
