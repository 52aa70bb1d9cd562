package com.veldenex.homeorganizer.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.continuation.TagDao;
import app.continuation.ThingDao;
import app.continuation.ThingTagDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's processor generates for AppDatabase: the schema, its check against an existing
 * file, and the DAOs, each created once on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile for the double-checked creation in the DAO getters: a thread that reads a non-null
  // field sees a fully built DAO.
  private volatile ThingDao _thingDao;

  private volatile TagDao _tagDao;

  private volatile ThingTagDao _thingTagDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version must equal the @Database version. The hash passed at the end must
    // match the one stored in room_master_table, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // parentId points back at the same table; deleting a thing deletes its children.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ThingEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `parentId` INTEGER, `order` INTEGER NOT NULL, `photoPath` TEXT, `visuallyStorage` INTEGER NOT NULL, `barcode` TEXT NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `ThingEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes parentId so child lookups and the cascade find children without scanning the
        // whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThingEntity_parentId` ON `ThingEntity` (`parentId`)");
        // basicColor is -1 when an insert leaves it out. The validation below expects the same
        // default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tagName` TEXT NOT NULL, `basicColor` INTEGER NOT NULL DEFAULT -1)");
        // The pair (id, tagId) is the key, so linking one thing to the same tag twice breaks the
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ThingTagCrossRef` (`id` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`id`, `tagId`))");
        // Separate single-column indexes, one per side of the link.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThingTagCrossRef_id` ON `ThingTagCrossRef` (`id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ThingTagCrossRef_tagId` ON `ThingTagCrossRef` (`tagId`)");
        // Room stores the schema's identity hash here and compares it on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '456235a766bf0c89b308d26308490416')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when a destructive migration replaces the schema. The callbacks are told only after
        // the tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `ThingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ThingTagCrossRef`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, when the file is first created, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set first, so the tracker and the callbacks below see the open database.
        mDatabase = db;
        // SQLite leaves foreign keys off unless each connection turns them on.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts the tracker that makes Flow queries emit again after writes to these tables.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // No FTS tables are declared, so no such triggers are created by this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected columns must match the file exactly: type, not-null, primary-key position
        // and default. Any difference fails the open, and the message shows the expected and found
        // shapes.
        final HashMap<String, TableInfo.Column> _columnsThingEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsThingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingEntity.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingEntity.put("visuallyStorage", new TableInfo.Column("visuallyStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingEntity.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThingEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, on-delete CASCADE, on-update NO ACTION, then the
        // child and parent columns. They must match the CREATE statement above.
        _foreignKeysThingEntity.add(new TableInfo.ForeignKey("ThingEntity", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesThingEntity = new HashSet<TableInfo.Index>(1);
        _indicesThingEntity.add(new TableInfo.Index("index_ThingEntity_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoThingEntity = new TableInfo("ThingEntity", _columnsThingEntity, _foreignKeysThingEntity, _indicesThingEntity);
        final TableInfo _existingThingEntity = TableInfo.read(db, "ThingEntity");
        // Tables are checked in order, and the first mismatch is returned; the tables after it are
        // not read.
        if (!_infoThingEntity.equals(_existingThingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ThingEntity(com.veldenex.homeorganizer.data.model.local.ThingEntity).\n"
                  + " Expected:\n" + _infoThingEntity + "\n"
                  + " Found:\n" + _existingThingEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTagEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsTagEntity.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagEntity.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is held as SQL text "-1", matching the DEFAULT clause of the CREATE
        // statement.
        _columnsTagEntity.put("basicColor", new TableInfo.Column("basicColor", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagEntity = new TableInfo("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final TableInfo _existingTagEntity = TableInfo.read(db, "TagEntity");
        if (!_infoTagEntity.equals(_existingTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TagEntity(com.veldenex.homeorganizer.data.model.local.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsThingTagCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsThingTagCrossRef.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 and 2 fix the column order of the composite key: id, then tagId.
        _columnsThingTagCrossRef.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThingTagCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThingTagCrossRef = new HashSet<TableInfo.Index>(2);
        _indicesThingTagCrossRef.add(new TableInfo.Index("index_ThingTagCrossRef_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesThingTagCrossRef.add(new TableInfo.Index("index_ThingTagCrossRef_tagId", false, Arrays.asList("tagId"), Arrays.asList("ASC")));
        final TableInfo _infoThingTagCrossRef = new TableInfo("ThingTagCrossRef", _columnsThingTagCrossRef, _foreignKeysThingTagCrossRef, _indicesThingTagCrossRef);
        final TableInfo _existingThingTagCrossRef = TableInfo.read(db, "ThingTagCrossRef");
        if (!_infoThingTagCrossRef.equals(_existingThingTagCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "ThingTagCrossRef(com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef).\n"
                  + " Expected:\n" + _infoThingTagCrossRef + "\n"
                  + " Found:\n" + _existingThingTagCrossRef);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "456235a766bf0c89b308d26308490416");
    // The file is opened by config.name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are watched, so writes to any other table trigger no invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ThingEntity","TagEntity","ThingTagCrossRef");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferred, so the rows of the self-referencing table can go in any order.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting every row at once also satisfies the cascade, and the deferral keeps the
      // self-reference from failing partway through.
      _db.execSQL("DELETE FROM `ThingEntity`");
      _db.execSQL("DELETE FROM `TagEntity`");
      _db.execSQL("DELETE FROM `ThingTagCrossRef`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, since VACUUM cannot run inside
      // one. The inTransaction check skips VACUUM while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No type converters: every DAO maps its columns without one.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ThingTagDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ThingDao thingDao() {
    // Double-checked creation: the unlocked read serves the later calls, and the lock ensures one
    // DAO per database.
    if (_thingDao != null) {
      return _thingDao;
    } else {
      synchronized(this) {
        if(_thingDao == null) {
          _thingDao = new ThingDao(this);
        }
        return _thingDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public ThingTagDao thingTagDao() {
    if (_thingTagDao != null) {
      return _thingTagDao;
    } else {
      synchronized(this) {
        if(_thingTagDao == null) {
          _thingTagDao = new ThingTagDao(this);
        }
        return _thingTagDao;
      }
    }
  }
}
