package app.continuation;

import com.veldenex.homeorganizer.data.local.AppDatabase_Impl;

import app.support3.d_2;

/**
 * Holds the statements for tag rows, all sharing the same database instance.
 */
public final class TagDao {

   public final AppDatabase_Impl database;
   public final ThingDbStatement tagDeleteStatement;
   public final ThingDbStatement tagInsertStatement;
   public final ThingStatementFactory tagQuery;
   public final d_2 tagStatementWrapper;
   public final ThingDbStatement tagUpdateStatement;

   public TagDao(final AppDatabase_Impl database) {
      this.database = database;
      ThingStatementFactory _tagQuery = new ThingStatementFactory(database, 0);
      this.tagQuery = _tagQuery;
      // Despite its name, number 0 maps to "DELETE ... WHERE tagId = ?", and numbers 1 and 2 map
      // to delete-all and the rename update.
      ThingDbStatement _tagInsertStatement = new ThingDbStatement(database, 0);
      this.tagInsertStatement = _tagInsertStatement;
      ThingDbStatement _tagDeleteStatement = new ThingDbStatement(database, 1);
      this.tagDeleteStatement = _tagDeleteStatement;
      ThingDbStatement _tagUpdateStatement = new ThingDbStatement(database, 2);
      this.tagUpdateStatement = _tagUpdateStatement;
      // The wrapper combines a second query factory and a TagStatementFactory; TagDeleteCallable
      // kind 0 sends tags through it.
      d_2 _tagStatementWrapper = new d_2(
         new ThingStatementFactory(database, 1), 9,
         new TagStatementFactory(database, 0));
      this.tagStatementWrapper = _tagStatementWrapper;
   }
}
