/*
 * Creates, validates and clears two tables for CategoryDatabase: `categories`, keyed by a text id,
 * and `categories_words` link rows pairing a category_id with a word_id. Room calls
 * createOpenHelper when the database is built, and the returned helper runs the delegate's create,
 * migrate, validate and open hooks. onOpen stores the live connection and starts change tracking.
 * categoryDao() then hands out one shared CategoryDaoImpl bound to this database, while the
 * tracker tells observers when either table changes.
 */
package com.pelreria.data.db;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;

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
 * Room implementation of CategoryDatabase for `categories` and `categories_words` at schema version 1.
 * Written as WordDatabase_Impl is; its identity hash is the MD5 of its CREATE TABLE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDatabase_Impl extends CategoryDatabase {
  // Created lazily and cached; volatile, so a thread that sees a non-null value also sees a fully
  // built DAO.
  private volatile CategoryDao _categoryDao;

  @Override
  public CategoryDao categoryDao() {
    // Lock-free once the DAO exists; the re-check inside the lock stops two racing threads from
    // each building their own instance.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views; writes to the two named
    // tables alone notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories", "categories_words");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version: a file at a lower version makes RoomOpenHelper run migrations
    // first, and a stored identity hash that differs from the one passed below makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Link rows get their own autoincrement id and no unique constraint, so inserting the pair
        // ("a", "w1") twice stores two rows with ids 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` TEXT NOT NULL, `word_id` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at that fixed id, so re-running creation overwrites the
        // stored hash instead of adding another row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15dd83ce2dfd7c93a3ca0700d9ba4c94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Reached during destructive migration; createAllTables then rebuilds empty tables, so
        // every stored category and link is lost.
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `categories_words`");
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
        // The live connection is stored first, change tracking is set up next, and only then do
        // builder callbacks see the open database.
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
        // Each Column gives name, affinity, not-null flag and primary-key position; 0 means
        // outside the key, and `id` is key column 1.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(2);
        _columnsCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          // A false result makes RoomOpenHelper fail with this text, naming the entity and both
          // schemas, instead of using a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "categories(com.pelreria.data.entity.CategoriesEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoriesWords = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoriesWords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesWords.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesWords.put("word_id", new TableInfo.Column("word_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesWords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesWords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoriesWords = new TableInfo("categories_words", _columnsCategoriesWords, _foreignKeysCategoriesWords, _indicesCategoriesWords);
        final TableInfo _existingCategoriesWords = TableInfo.read(db, "categories_words");
        if (! _infoCategoriesWords.equals(_existingCategoriesWords)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_words(com.pelreria.data.entity.CategoriesWordsEntity).\n"
                  + " Expected:\n" + _infoCategoriesWords + "\n"
                  + " Found:\n" + _existingCategoriesWords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "15dd83ce2dfd7c93a3ca0700d9ba4c94");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables are emptied, or, if a statement
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `categories_words`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Writes the write-ahead log back into the main file so the following VACUUM can reclaim the
      // freed pages; the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer one.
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
    // Maps the DAO to the converter classes its implementation reports, so Room can check that any
    // converter instances it needs were supplied.
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
