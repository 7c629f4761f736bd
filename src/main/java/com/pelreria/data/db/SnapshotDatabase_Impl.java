/*
 * Supplies Room's database for the `snapshot` table at schema version 1: a text `id` key plus
 * seven NOT NULL integers, `lvl1` to `lvl4` and `day`, `month`, `year`. createOpenHelper wires the
 * delegate that builds, drops and validates that table into the SQLite helper, and snapshotDao
 * shares one SnapshotDaoImpl bound here. Writes reach observers through the invalidation tracker,
 * and clearAllTables deletes every row.
 */
package com.pelreria.data.db;

import app.data.dao.SnapshotDao;
import app.data.dao.SnapshotDaoImpl;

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
 * Room implementation of SnapshotDatabase for `snapshot` at schema version 1.
 * Written as WordDatabase_Impl is; its identity hash is the MD5 of its CREATE TABLE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SnapshotDatabase_Impl extends SnapshotDatabase {
  // The field is volatile, so a thread reading a non-null value also sees a fully built DAO
  // without taking the lock.
  private volatile SnapshotDao _snapshotDao;

  @Override
  public SnapshotDao snapshotDao() {
    if (_snapshotDao != null) {
      return _snapshotDao;
    } else {
      synchronized(this) {
        if(_snapshotDao == null) {
          _snapshotDao = new SnapshotDaoImpl(this);
        }
        return _snapshotDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `snapshot` is tracked; the shadow-table and view maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "snapshot");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash passed after the delegate is the same string written into room_master_table. On
    // each open the stored value is compared with it, and a difference stops the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `snapshot` (`id` TEXT NOT NULL, `lvl1` INTEGER NOT NULL, `lvl2` INTEGER NOT NULL, `lvl3` INTEGER NOT NULL, `lvl4` INTEGER NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row in room_master_table, so creating the tables again
        // overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cec03ce62d613b261ad2eefa6aafda63')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `snapshot`");
        // mCallbacks is null when the builder registered none. Otherwise each callback hears of
        // the destructive migration after `snapshot` is dropped.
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
        // Removes FTS sync triggers before any migration step so they cannot interfere with table
        // changes.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSnapshot = new HashMap<String, TableInfo.Column>(8);
        _columnsSnapshot.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnapshot.put("lvl1", new TableInfo.Column("lvl1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnapshot.put("lvl2", new TableInfo.Column("lvl2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnapshot.put("lvl3", new TableInfo.Column("lvl3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnapshot.put("lvl4", new TableInfo.Column("lvl4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnapshot.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnapshot.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every integer column is NOT NULL with no default, so validation expects the stored table
        // to forbid nulls in all seven.
        _columnsSnapshot.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSnapshot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSnapshot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSnapshot = new TableInfo("snapshot", _columnsSnapshot, _foreignKeysSnapshot, _indicesSnapshot);
        // Describes the table as actually stored; a missing table gives no columns and so cannot
        // match.
        final TableInfo _existingSnapshot = TableInfo.read(db, "snapshot");
        // Example: a file whose `snapshot` lacks `year` reads back seven columns against the
        // expected eight. This returns false with both descriptions, and Room stops the open with
        // that message.
        if (! _infoSnapshot.equals(_existingSnapshot)) {
          return new RoomOpenHelper.ValidationResult(false, "snapshot(com.pelreria.data.entity.SnapshotEntity).\n"
                  + " Expected:\n" + _infoSnapshot + "\n"
                  + " Found:\n" + _existingSnapshot);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cec03ce62d613b261ad2eefa6aafda63");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built by whatever factory the configuration carries, not by a fixed
    // implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through Room's transaction methods lets the invalidation tracker sync its triggers
      // first and refresh observers after the delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `snapshot`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The cursor from the checkpoint query is closed right away. Only its side effect, folding
      // the write-ahead log into the main file, is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back pages freed by the delete. This is reached only when no
        // transaction is still open.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so moving an older file to this schema needs migrations supplied to the
    // builder, not automatic ones.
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
    // Pairs SnapshotDao with the converters its implementation reports, for Room to check against
    // the builder's converters.
    _typeConvertersMap.put(SnapshotDao.class, SnapshotDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
