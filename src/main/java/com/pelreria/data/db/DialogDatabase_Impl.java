/*
 * Backs DialogDatabase with one `dialog` table holding a text body, optional speakers, formality,
 * tense and highlights, and an integer type. createOpenHelper wires creation, validation and open
 * hooks into the helper that Room opens. dialogDao() returns a single shared DialogDaoImpl, and
 * the invalidation tracker tells observers about writes to `dialog`.
 */
package com.pelreria.data.db;

import app.data.dao.DialogDao;
import app.data.dao.DialogDaoImpl;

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
 * Room implementation of DialogDatabase for `dialog` at schema version 2.
 * Written as WordDatabase_Impl is; its identity hash is the MD5 of its CREATE TABLE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DialogDatabase_Impl extends DialogDatabase {
  // Volatile, so the double-checked read in dialogDao never sees a half-built DAO.
  private volatile DialogDao _dialogDao;

  @Override
  public DialogDao dialogDao() {
    if (_dialogDao != null) {
      return _dialogDao;
    } else {
      synchronized(this) {
        if(_dialogDao == null) {
          _dialogDao = new DialogDaoImpl(this);
        }
        return _dialogDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Just one tracked table, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dialog");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2; opening an older file first goes through migrations, or through drop and
    // recreate under destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT means ids are never reused, so after rows 1 to 5 are deleted the next
        // insert still gets 6. The speaker, formality, tense and highlights columns accept null,
        // while text and type do not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dialog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `speaker1` TEXT, `speaker2` TEXT, `formality` TEXT, `tense` TEXT, `type` INTEGER NOT NULL, `highlights` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash checked when the file opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72b3af6e69fb5d5237db22af14d2c874')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Discards every stored dialog before the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS `dialog`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Builder callbacks run here once, right after a new file's table exists.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection and starts change tracking before builder callbacks see the open
        // database.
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
        // Removes any FTS sync triggers ahead of migrations; no FTS table is declared here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDialog = new HashMap<String, TableInfo.Column>(8);
        _columnsDialog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A not-null flag of false must match the nullable columns in the CREATE statement;
        // changing either side alone fails validation.
        _columnsDialog.put("speaker1", new TableInfo.Column("speaker1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("speaker2", new TableInfo.Column("speaker2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("formality", new TableInfo.Column("formality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("tense", new TableInfo.Column("tense", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is a non-null INTEGER, so the entity field behind it must be a primitive or
        // non-null.
        _columnsDialog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialog.put("highlights", new TableInfo.Column("highlights", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDialog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDialog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDialog = new TableInfo("dialog", _columnsDialog, _foreignKeysDialog, _indicesDialog);
        final TableInfo _existingDialog = TableInfo.read(db, "dialog");
        // Any difference in columns, keys or indices stops the open with this message.
        if (! _infoDialog.equals(_existingDialog)) {
          return new RoomOpenHelper.ValidationResult(false, "dialog(com.pelreria.data.entity.DialogEntity).\n"
                  + " Expected:\n" + _infoDialog + "\n"
                  + " Found:\n" + _existingDialog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72b3af6e69fb5d5237db22af14d2c874");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Blocks main-thread use unless the builder allowed it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete does not reset the AUTOINCREMENT counter, so new ids continue after the largest
      // one used before.
      _db.execSQL("DELETE FROM `dialog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Folds the log into the main file, then VACUUM reclaims space unless an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist for this database.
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
    // Lets Room check the converters DialogDaoImpl reports needing.
    _typeConvertersMap.put(DialogDao.class, DialogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
