package app.continuation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.veldenex.homeorganizer.data.model.local.TagEntity;
import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs an observed query of the tag tables and maps the cursor: kind 0 gives TagEntity rows, any
 * other kind ThingTagCrossRef rows. A flow runs the instance again after each write, so the
 * pooled statement is released only in finalize.
 */
public final class TagQueryCallable implements Callable {
   public final int kind;
   public final RoomDatabase database;
   public final RoomSQLiteQuery statement;

   public TagQueryCallable(RoomDatabase database, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.database = database;
      this.statement = query;
   }

   @Override
   public final Object call() {
      // false means the cursor is not copied into memory, and the null argument means the query
      // has no cancellation signal.
      Cursor cursor = DBUtil.query(this.database, this.statement, false, null);
      ArrayList list;
      try {
         list = new ArrayList(cursor.getCount());
         if (this.kind == 0) {
            // Each lookup throws when the query does not select a column of this name.
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int tagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagName");
            int basicColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "basicColor");
            while (cursor.moveToNext()) {
               list.add(new TagEntity(cursor.getLong(tagIdIndex), cursor.getString(tagNameIndex), cursor.getInt(basicColorIndex)));
            }
         } else {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            while (cursor.moveToNext()) {
               list.add(new ThingTagCrossRef(cursor.getLong(idIndex), cursor.getLong(tagIdIndex)));
            }
         }
      } finally {
         // The cursor is closed even when mapping throws. The statement is not released here,
         // because the same instance runs again on the next write.
         cursor.close();
      }
      return list;
   }

   @Override
   public void finalize() {
      // Releases the query to Room's pool; after that the instance must not be called.
      this.statement.release();
   }
}
