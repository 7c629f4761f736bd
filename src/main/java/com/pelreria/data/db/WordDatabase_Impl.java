/*
 * Room database implementation for a single `words` table. wordDao hands out one lazily built DAO,
 * and createInvalidationTracker watches `words` for changes. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 3, then
 * passes the configuration to the helper factory from DatabaseConfiguration. The identity hash
 * written into room_master_table during table creation is the same string given to RoomOpenHelper,
 * which compares the two on open, so both must change together with the schema. clearAllTables
 * empties the table and compacts the file, and the remaining overrides report no auto-migrations
 * and the DAO's converter needs.
 */
package com.pelreria.data.db;

import app.data.dao.WordDao;
import app.data.dao.WordDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordDatabase_Impl extends WordDatabase {
  // Volatile so the unlocked read in wordDao sees a fully constructed DAO published by another
  // thread.
  private volatile WordDao _wordDao;

  @Override
  public WordDao wordDao() {
    // Double-checked locking: once the DAO is set, callers return without locking, and the second
    // null check inside the lock stops two racing threads from each building one, so every caller
    // gets the same instance.
    if (_wordDao != null) {
      return _wordDao;
    } else {
      synchronized(this) {
        if(_wordDao == null) {
          _wordDao = new WordDaoImpl(this);
        }
        return _wordDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only `words` is
    // tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "words");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version; the two strings after the delegate are the identity hash and
    // the legacy hash that Room checks against the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the expected TableInfo in
        // onValidateSchema, or validation fails on open. `id` is the text primary key, and the
        // example, originWord and translated example columns are the only nullable ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `words` (`id` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `word` TEXT NOT NULL, `wordTranslated` TEXT NOT NULL, `definition` TEXT NOT NULL, `definitionTranslated` TEXT NOT NULL, `grade` TEXT NOT NULL, `link` TEXT NOT NULL, `kind` TEXT NOT NULL, `type` TEXT NOT NULL, `example0` TEXT, `example1` TEXT, `example2` TEXT, `example3` TEXT, `example4` TEXT, `originWord` TEXT, `exampleTranslated0` TEXT, `exampleTranslated1` TEXT, `exampleTranslated2` TEXT, `exampleTranslated3` TEXT, `exampleTranslated4` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps exactly one hash row even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f74a0fe0dd5821f2062dd8f5aa420914')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration: the table is dropped first, then each registered
        // callback is told. mCallbacks is null when none were registered, hence the check.
        db.execSQL("DROP TABLE IF EXISTS `words`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is set up before user callbacks run, so
        // a callback that queries or observes sees a ready instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run; this schema defines no FTS
        // tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migration because the schema has no FTS triggers or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected schema. Each column gives its name, SQL type, not-null flag and
        // primary-key position (1 for `id`, 0 elsewhere), with no default value, and the capacity
        // of 21 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsWords = new HashMap<String, TableInfo.Column>(21);
        _columnsWords.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("wordTranslated", new TableInfo.Column("wordTranslated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("definitionTranslated", new TableInfo.Column("definitionTranslated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("grade", new TableInfo.Column("grade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("example0", new TableInfo.Column("example0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("example1", new TableInfo.Column("example1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("example2", new TableInfo.Column("example2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("example3", new TableInfo.Column("example3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("example4", new TableInfo.Column("example4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("originWord", new TableInfo.Column("originWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("exampleTranslated0", new TableInfo.Column("exampleTranslated0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("exampleTranslated1", new TableInfo.Column("exampleTranslated1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("exampleTranslated2", new TableInfo.Column("exampleTranslated2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("exampleTranslated3", new TableInfo.Column("exampleTranslated3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWords.put("exampleTranslated4", new TableInfo.Column("exampleTranslated4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWords = new TableInfo("words", _columnsWords, _foreignKeysWords, _indicesWords);
        // Reads the table as it exists on disk. Any difference from the expected info returns a
        // failed result carrying both descriptions, which RoomOpenHelper reports as an error.
        final TableInfo _existingWords = TableInfo.read(db, "words");
        if (! _infoWords.equals(_existingWords)) {
          return new RoomOpenHelper.ValidationResult(false, "words(com.pelreria.data.entity.WordEntity).\n"
                  + " Expected:\n" + _infoWords + "\n"
                  + " Found:\n" + _existingWords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f74a0fe0dd5821f2062dd8f5aa420914", "300b687566a5a7edf35a3bafc980c9c1");
    // Only the context, file name and this callback are set; the helper factory from the
    // configuration decides how the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction so that invalidation observers are notified when
      // it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `words`");
      super.setTransactionSuccessful();
    } finally {
      // This sits in finally so the transaction closes even if the delete throws; the full WAL
      // checkpoint then writes pending pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are generated, so this list and the required spec set below are both
    // empty.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _dependencies = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters it declares so that Room can check each one was supplied to
    // the builder.
    _dependencies.put(WordDao.class, WordDaoImpl.getRequiredConverters());
    return _dependencies;
  }
}
