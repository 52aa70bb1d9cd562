package app.continuation;

import kotlin.Unit;
import java.util.concurrent.Callable;

import U2.r_2;
import com.veldenex.homeorganizer.data.model.local.TagEntity;

/**
 * Runs one tag write inside a transaction; kind 0 passes the tag to the wrapper and returns Unit,
 * any other kind inserts it and returns the row id.
 */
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
      r_2 database;
      switch(this.kind) {
      case 0:
         database = this.tagDao.database;
         database.c();

         try {
            this.tagDao.tagStatementWrapper.p(tag);
            database.o();
         } finally {
            database.j();
         }
         return Unit.INSTANCE;
      default:
         database = this.tagDao.database;
         database.c();

         Long result;
         try {
            // The row id is captured inside the transaction but returned only after it has ended.
            result = tagDao.tagQuery.insert(tag);
            database.o();
         } finally {
            database.j();
         }
         return result;
      }
   }
}
