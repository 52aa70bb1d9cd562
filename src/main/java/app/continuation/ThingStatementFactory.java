package app.continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldenex.homeorganizer.data.model.local.TagEntity;
import com.veldenex.homeorganizer.data.model.local.ThingEntity;

/**
 * Insert statements of the DAOs; kind selects the table and the conflict strategy: 0 and 1 insert
 * a TagEntity, 2 a ThingEntity and 3 a ThingEntity replacing any row with the same id.
 */
public final class ThingStatementFactory extends EntityInsertionAdapter {
   public final int kind;

   public ThingStatementFactory(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      // Any kind from 3 up takes the default branch.
      switch(this.kind) {
      case 0:
         // OR ABORT makes a taken id fail the insert.
         return "INSERT OR ABORT INTO `TagEntity` (`tagId`,`tagName`,`basicColor`) VALUES (nullif(?, 0),?,?)";
      // The insert half of the tag upsert; a taken id makes it fail, and the upsert then updates.
      case 1:
         // A plain INSERT uses SQLite's default conflict resolution, which is ABORT.
         return "INSERT INTO `TagEntity` (`tagId`,`tagName`,`basicColor`) VALUES (nullif(?, 0),?,?)";
      case 2:
         return "INSERT OR ABORT INTO `ThingEntity` (`id`,`name`,`parentId`,`order`,`photoPath`,`visuallyStorage`,`barcode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      default:
         // REPLACE deletes the row that holds the same id, then inserts.
         return "INSERT OR REPLACE INTO `ThingEntity` (`id`,`name`,`parentId`,`order`,`photoPath`,`visuallyStorage`,`barcode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // The entity must match the kind, or the cast fails with a ClassCastException.
      if (this.kind < 2) {
         TagEntity tag = (TagEntity) entity;
         // An id of 0 becomes NULL through nullif, so SQLite picks the next id.
         statement.bindLong(1, tag.getTagId());
         statement.bindString(2, tag.getTagName());
         statement.bindLong(3, tag.getBasicColor());
         return;
      }
      ThingEntity thing = (ThingEntity) entity;
      // An id of 0 becomes NULL through nullif, so SQLite assigns the next id.
      statement.bindLong(1, thing.getId());
      statement.bindString(2, thing.getName());
      // Nullable columns go through bindNull, because bindLong and bindString take no null.
      if (thing.getParentId() == null) {
         statement.bindNull(3);
      } else {
         statement.bindLong(3, thing.getParentId());
      }
      statement.bindLong(4, thing.getOrder());
      if (thing.getPhotoPath() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, thing.getPhotoPath());
      }
      // The boolean is stored as 1 or 0.
      statement.bindLong(6, thing.getVisuallyStorage() ? 1 : 0);
      // The barcode is bound without a null check, unlike the photo path.
      statement.bindString(7, thing.getBarcode());
   }
}
