/*
 * Gives Room its database over the single `matched` table, with a text `id` key and a text
 * `matching` value, at schema version 9. Room calls createOpenHelper once. Its RoomOpenHelper
 * delegate creates, drops, opens and checks that table, while matchingDao lends out one shared DAO
 * bound to this instance. The invalidation tracker watches `matched` so observers hear of writes,
 * and clearAllTables empties it.
 */
package com.pelreria.data.db;

import app.data.dao.MatchingDao;
import app.data.dao.MatchingDaoImpl;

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
 * Room implementation of MatchingDatabase for `matched` at schema version 9.
 * Written as WordDatabase_Impl is; its identity hash is the MD5 of its CREATE TABLE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchingDatabase_Impl extends MatchingDatabase {
  private volatile MatchingDao _matchingDao;

  @Override
  public MatchingDao matchingDao() {
    // The fast path takes no lock. The second null check under the lock keeps two racing first
    // callers from building two MatchingDaoImpl objects.
    if (_matchingDao != null) {
      return _matchingDao;
    } else {
      synchronized(this) {
        if(_matchingDao == null) {
          _matchingDao = new MatchingDaoImpl(this);
        }
        return _matchingDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so `matched` is the
    // only table whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "matched");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 9 is the schema version. A file stored at another version is migrated or, where destructive
    // fallback is allowed, dropped and rebuilt.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `matched` (`id` TEXT NOT NULL, `matching` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd65f78bec7b94efbda9af6efe6ee9db4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `matched`");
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
        // The handle is stored before the tracker is set up and before user callbacks run, since
        // both use this database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMatched = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, declared type, NOT NULL, primary-key position and default.
        // Position 1 makes `id` the first key column, while 0 leaves `matching` outside the key.
        _columnsMatched.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatched.put("matching", new TableInfo.Column("matching", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatched = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatched = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatched = new TableInfo("matched", _columnsMatched, _foreignKeysMatched, _indicesMatched);
        final TableInfo _existingMatched = TableInfo.read(db, "matched");
        // Any difference fails. For example, if `matching` existed without NOT NULL, the column
        // flags differ and the message shows Expected and Found, after which Room refuses to open
        // the file.
        if (! _infoMatched.equals(_existingMatched)) {
          return new RoomOpenHelper.ValidationResult(false, "matched(com.pelreria.data.entity.MatchingEntity).\n"
                  + " Expected:\n" + _infoMatched + "\n"
                  + " Found:\n" + _existingMatched);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d65f78bec7b94efbda9af6efe6ee9db4");
    // The helper gets the app context, the file name and the callback that routes create, upgrade
    // and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `matched`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file before VACUUM below
      // rebuilds it. Its cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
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
    // Room compares these converter classes with those given to the builder and fails when the
    // database is set up if one is missing.
    _typeConvertersMap.put(MatchingDao.class, MatchingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
