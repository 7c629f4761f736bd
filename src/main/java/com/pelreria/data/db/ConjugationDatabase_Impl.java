/*
 * Backs ConjugationDatabase with a single `conjugation` table whose rows are keyed by the pair of
 * infinitive and form name. The open helper from createOpenHelper creates the table on a fresh
 * file, checks its shape after migrations, and on open records the connection and starts change
 * tracking. conjugationDao() returns one shared ConjugationDaoImpl, and writes through it reach
 * observers via the tracker listing `conjugation`.
 */
package com.pelreria.data.db;

import app.data.dao.ConjugationDao;
import app.data.dao.ConjugationDaoImpl;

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

/**
 * Room implementation of ConjugationDatabase for `conjugation` at schema version 2.
 * Written as WordDatabase_Impl is; its identity hash is the MD5 of its CREATE TABLE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConjugationDatabase_Impl extends ConjugationDatabase {
  // Cached DAO; volatile makes the unlocked read in conjugationDao see a completely constructed
  // object.
  private volatile ConjugationDao _conjugationDao;

  @Override
  public ConjugationDao conjugationDao() {
    if (_conjugationDao != null) {
      return _conjugationDao;
    } else {
      // Locks on the database itself; whichever thread enters first creates the DAO, and later
      // threads return that same instance.
      synchronized(this) {
        if(_conjugationDao == null) {
          _conjugationDao = new ConjugationDaoImpl(this);
        }
        return _conjugationDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `conjugation` is tracked; with no views or FTS tables, both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conjugation");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2: a file still at version 1 is migrated through builder migrations or dropped when
    // destructive fallback applies, before onOpen runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite key lets one infinitive hold many forms, but the same infinitive and name
        // pair can exist only once; a second insert of that pair conflicts. Every column is NOT
        // NULL, so empty text must be stored rather than null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conjugation` (`type` TEXT NOT NULL, `infinitive` TEXT NOT NULL, `name` TEXT NOT NULL, `conjugated` TEXT NOT NULL, `politeness` TEXT NOT NULL, `formality` TEXT NOT NULL, `label` TEXT NOT NULL, `pronunciation` TEXT NOT NULL, `reasons` TEXT NOT NULL, PRIMARY KEY(`infinitive`, `name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that is compared with the string given to RoomOpenHelper each
        // time the file opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b3b2e5c36ed0ce27b5382b5cd8734aa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Dropping the table discards all conjugations; registered callbacks are then told a
        // destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `conjugation`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after the table exists.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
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
        // Clears FTS content-sync triggers before migrating; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsConjugation = new HashMap<String, TableInfo.Column>(9);
        _columnsConjugation.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 and 2 must match the PRIMARY KEY order in the CREATE statement, or
        // validation fails.
        _columnsConjugation.put("infinitive", new TableInfo.Column("infinitive", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("conjugated", new TableInfo.Column("conjugated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("politeness", new TableInfo.Column("politeness", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("formality", new TableInfo.Column("formality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("pronunciation", new TableInfo.Column("pronunciation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConjugation.put("reasons", new TableInfo.Column("reasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConjugation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConjugation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConjugation = new TableInfo("conjugation", _columnsConjugation, _foreignKeysConjugation, _indicesConjugation);
        final TableInfo _existingConjugation = TableInfo.read(db, "conjugation");
        if (! _infoConjugation.equals(_existingConjugation)) {
          // Reports which entity mismatched, with the expected and the found table descriptions.
          return new RoomOpenHelper.ValidationResult(false, "conjugation(com.pelreria.data.entity.ConjugationEntity).\n"
                  + " Expected:\n" + _infoConjugation + "\n"
                  + " Found:\n" + _existingConjugation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b3b2e5c36ed0ce27b5382b5cd8734aa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls unless the builder allowed them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is wrapped in a transaction, which endTransaction rolls back if it throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conjugation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the log so VACUUM can shrink the file; skipped VACUUM leaves the freed space
      // inside the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no auto migrations are declared for this database.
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
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CONJUGATION rows are read through ConjugationDaoImpl, whose required converters are listed
    // here so Room can verify they were provided.
    _typeConvertersMap.put(ConjugationDao.class, ConjugationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
