package app.continuation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldenex.homeorganizer.data.model.local.TagEntity;

/**
 * Update statements of the DAOs by primary key; kind 0, the only one, updates a TagEntity and is
 * the update half of the tag upsert.
 */
public final class TagStatementFactory extends EntityDeletionOrUpdateAdapter {
   public final int kind;

   public TagStatementFactory(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      // tagId is also set, to the same value bound for the WHERE clause, so the key never changes.
      return "UPDATE `TagEntity` SET `tagId` = ?,`tagName` = ?,`basicColor` = ? WHERE `tagId` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      TagEntity tag = (TagEntity) entity;
      statement.bindLong(1, tag.getTagId());
      // The name is bound with bindString without a null check, so the tag name must not be null.
      statement.bindString(2, tag.getTagName());
      statement.bindLong(3, tag.getBasicColor());
      // The last parameter is the WHERE clause's key.
      statement.bindLong(4, tag.getTagId());
   }
}
