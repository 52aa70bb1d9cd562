/*
 * Runs one TagEntity write for TagDao inside an explicit transaction. Kind 0 upserts the tag
 * through tagStatementWrapper and returns Unit; any other kind inserts it through tagQuery and
 * returns the new row id.
 */
package app.continuation;

import kotlin.Unit;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import com.veldenex.homeorganizer.data.model.local.TagEntity;

public final class TagDeleteCallable implements Callable {

   public final int kind;
   public final TagEntity tag;
   public final TagDao tagDao;

   public TagDeleteCallable(TagDao tagDao, TagEntity tag, int kind) {
      this.kind = kind;
      this.tagDao = tagDao;
      this.tag = tag;
   }

   @Override
   public final Object call() {
      RoomDatabase database;
      switch(this.kind) {
      case 0:
         database = this.tagDao.database;
         database.beginTransaction();

         try {
            this.tagDao.tagStatementWrapper.upsert(tag);
            database.setTransactionSuccessful();
         } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached, so a write
            // that throws commits nothing.
            database.endTransaction();
         }
         return Unit.INSTANCE;
      default:
         database = this.tagDao.database;
         database.beginTransaction();

         Long result;
         try {
            result = tagDao.tagQuery.insertAndReturnId(tag);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return result;
      }
   }
}
